package cn.welleno.sdk.multisdk._360.common;

/**
 * The SDK's waiting dialogs under the name the channel tasks import.
 */
public class ProgressUtil extends cn.welleno.sdk.gosdk.util.ProgressUtil {
}
