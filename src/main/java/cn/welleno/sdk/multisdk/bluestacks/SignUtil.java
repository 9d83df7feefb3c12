/*
 * Builds the strings used to sign BlueStacks requests. objectForSign reads an object's public
 * getters into a map of property name to text value, then hands that map to mapForSign. mapForSign
 * walks the keys in sorted order and builds a pipe-separated string of the values plus the partner
 * key. Both methods are static and share no state.
 */
package cn.welleno.sdk.multisdk.bluestacks;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SignUtil {
	
	// Joins the values ordered by key with "|", skipping the signature and timestamp keys, then appends the key
	public static String mapForSign(Map<String, String> map, String partnerKey){
		    // A null or empty map gives "" and adds no partner key.
		    if (map == null|| map.isEmpty())
		        return "";
		    List<String> keys = new ArrayList<String>(map.keySet());
		    // Sorting removes any dependence on HashMap order; String order is case-sensitive, so
		    // "Amount" sorts before "amount".
		    Collections.sort(keys);
		    
		    StringBuilder sb = new StringBuilder();
		    Iterator<String> iter = keys.iterator();
		    while (iter.hasNext()) {
		        String key = iter.next();
		        String v = map.get(key);
		        // The match ignores case, so "CP_SIGNATURE" is skipped too; skipped keys add no
		        // separator.
		        if ("cp_signature".equalsIgnoreCase(key) || "cp_timestamp".equalsIgnoreCase(key))
		        {
		        	continue;
		        }
		        // A null value still adds its separator, so values a, null, b give "a||b|".
		        if (v != null)
		        	sb.append(v);
		        sb.append("|");
		    } 
                 
            // Example: {x:"1", y:"2"} with key "k" leaves the builder holding "1|2|k|".
            sb.append(partnerKey).append("|");
		    return sb.toString();
	}
	
    public static String objectForSign(Object obj, String partnerKey) {
        // A null object gives null, unlike the "" that an empty map gives.
        if(obj == null)
            return null;
        
        HashMap<String, String> map = new HashMap<String, String>();
        // getMethods returns only public methods, inherited ones included.
        Method methods[] = obj.getClass().getMethods();

        for (int i = 0; i < methods.length; i++) {
            Method curMethod = methods[i];
            if (curMethod == null) {
                continue;
            }
            if (!curMethod.getName().startsWith("get"))
                continue;

            // Leaves out Object.getClass.
            if (curMethod.getName().startsWith("getClass")) {
                continue;
            }
            try {
            	// The simple name decides how the value is read, and the match ignores case, so
            	// both double and Double count. Integer does not match "int", so it keeps "". A
            	// getter that takes parameters throws IllegalArgumentException and is skipped.
            	String returnType = curMethod.getReturnType().getSimpleName();
                String value = "";
                if (returnType.equalsIgnoreCase("int")) {
                	try {
                		// A getter that throws gives "0" here and "0.0" in the double branch.
                		value = String.valueOf((int)curMethod.invoke(obj, new Object[] {}));
                	} catch (InvocationTargetException e) {
                		value = String.valueOf(0);
                	}
                } else if (returnType.equalsIgnoreCase("double")) {
                	try {
                		// A null Double reads as 0.0, as a getter that throws does.
                		Object number = curMethod.invoke(obj, new Object[] {});
                		value = number == null ? String.valueOf(0.0) : String.valueOf(new Double(number.toString()));
                	} catch (InvocationTargetException e) {
                		value = String.valueOf(0.0);
                	}                	
                } else if (returnType.equalsIgnoreCase("String")) {
                	try {
                		// If a String getter throws, value stays "".
                		value = (String)curMethod.invoke(obj, new Object[] {});
                	} catch (InvocationTargetException e) {
                	}
                }
                // property name: getter name without "get", first letter lower-cased
                String name = curMethod.getName().replaceFirst("get", "");
                // Example: getOrderNo becomes "orderNo"; a method named just "get" gives an empty
                // name and adds no entry.
                if (name.length() > 0) {
                    name = (String.valueOf(name.charAt(0))).toLowerCase()
                            + name.substring(1);
                    // A null String result is stored as "", so the key is still present.
                    if (value != null && value != "")
                        map.put(name, value);
                    else
                        map.put(name, "");
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }
        }
        // The map built from the object goes through the same signing step as any other parameter
        // map.
        return mapForSign(map, partnerKey);
    }
}
