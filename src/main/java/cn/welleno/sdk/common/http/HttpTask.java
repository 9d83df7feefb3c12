/*
 * Posts a JSON string to a URL on a background thread and hands the response body to an
 * HttpListener on the main thread. doPost stores the listener and starts the task; doInBackground
 * makes up to MAX_RETRY_TIME attempts, and then onPostExecute or onCancelled fires the listener
 * once and drops it. An AsyncTask instance can run only once, so the retry counter is never reset.
 */
package cn.welleno.sdk.common.http;

import android.content.Context;
import android.os.AsyncTask;

import cn.welleno.sdk.gosdk.util.Utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

public class HttpTask extends AsyncTask<String, Void, String>{
	private static final String TAG="GameSDK_Task";
	
	private Context context;
	private HttpListener listener;
	private int mRetryCount;
	private static final int MAX_RETRY_TIME=3;
	
	public HttpTask(Context context) {
		this.context=context;
	}
	
	@Override
	protected String doInBackground(String... params) {
		String result=null;
		HttpURLConnection httpConn=null;
		DataOutputStream out=null;
		String response=null;
		// The loop stops at the first non-null response or after MAX_RETRY_TIME attempts. The text
		// 500 counts as a response, so a server error is not retried.
		while(response==null && mRetryCount<MAX_RETRY_TIME){
			if(isCancelled()) break;
			String url=params[0];
			String jsonData=params[1];
			Utils.showLog(Utils.DEBUG, TAG, "HttpTask||mRetryCount="+mRetryCount);
			try {
				httpConn=HttpUtils.getHttpConn(url);
				if(httpConn==null){
					// A null connection uses up an attempt here, because continue skips the
					// increment at the end of the loop.
					mRetryCount++;
					continue;
				}
				if(isCancelled()) break;
				
				out=new DataOutputStream(httpConn.getOutputStream());
				out.write(jsonData.getBytes());
				out.flush();
				Utils.showLog(Utils.DEBUG, TAG, "HttpTask||msg has send");
				
				int respCode=httpConn.getResponseCode();
				switch (respCode) {
				case HttpURLConnection.HTTP_OK:
					InputStream is=httpConn.getInputStream();
					response=HttpUtils.readString(is);
					Utils.showPriLog(Utils.DEBUG, TAG, "HttpTask||code="+HttpURLConnection.HTTP_OK+",respone="+response);
					break;
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					// the status code itself is handed on as the response
					Utils.showLog(Utils.ERROE, TAG, "HttpTask||code="+respCode);
					response="500";
					break;
				default:
					// Any other status leaves response null, so another attempt follows if any
					// remain.
					response=null;
					Utils.showLog(Utils.ERROE, TAG, "HttpTask||code="+respCode);
					break;
				}
			}catch (SocketTimeoutException e) {
				Utils.showLog(Utils.ERROE, TAG, "HttpTask||SocketTimeoutException,读取超时异常：");
				response=null;
			}catch (ConnectException e) {
				// no retry after a failed connect
				Utils.showLog(Utils.ERROE, TAG, "HttpTask||SocketTimeoutException,连接超时异常：");
				return null;
			}catch (IOException e) {
				e.printStackTrace();
				response=null;
			}finally{
				HttpUtils.close(httpConn, out);
			}
			
			mRetryCount++;
		}
		result=response;
		return result;
	}
	
	public void doPost(String url, String jsonData, HttpListener listener){
		// The listener must be stored before execute, since the main-thread callbacks read it.
		this.listener=listener;
		execute(url, jsonData);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (listener != null) {
			Utils.showLog(Utils.DEBUG, TAG, "HttpTask||onCancelled");
			listener.onCancelled();
			listener = null;
		}
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A task cancelled after its work finished skips onResponse. The listener is cleared after
		// either callback, so it fires at most once.
		if(listener!=null && !isCancelled()){
			Utils.showLog(Utils.DEBUG, TAG, "HttpTask||onResponse");
			listener.onResponse(result);
			listener=null;
		}
	}
}
