/*
 * Sends a POST to url plus query, using a new client for each call, and reads the whole response
 * body. One method returns the body as a String; the other wraps it in an InputSource for SAX
 * parsing. The body is fully read before the connection manager shuts down, so the result stays
 * usable afterwards.
 */
package com.obrora.mymove.mymovetab.http;

import java.io.IOException;
import java.io.StringReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xml.sax.InputSource;

public class HttpRequest {

	/**
	 * query is appended to the URL as is, so it must already be valid, encoded URL text.
	 * Returns null when the response has no entity.
	 */
	public static String getStringFromRequest(String url,String query) throws ClientProtocolException, IOException{
        HttpClient client = new DefaultHttpClient();
        // The query goes into the URL itself; the POST is sent with no body.
        HttpUriRequest request = new HttpPost(url + query);
        String body = null;
        HttpResponse response = client.execute(request);
        if (response != null) {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
            	body = EntityUtils.toString(entity);
            }
        }
        // Frees the client's connections. The body must be read before this line.
        client.getConnectionManager().shutdown();
        return body;
    }
	
	public static InputSource getStreamFromRequest(String url,String query) throws ClientProtocolException, IOException {
		HttpClient client = new DefaultHttpClient();
	    HttpUriRequest request = new HttpPost(url + query);
	    InputSource inputSource = null;
	    HttpResponse response = client.execute(request);
	    if (response != null) {
	        HttpEntity entity = response.getEntity();
	        if (entity != null) {
	        	inputSource = new InputSource();
	        	// EntityUtils decodes using the response's charset, or ISO-8859-1 if none is
	        	// given. Passing a character stream means the XML parser uses this text as it is
	        	// and does not detect the encoding again.
	        	String body = EntityUtils.toString(entity);
	        	inputSource.setCharacterStream(new StringReader(body));
	        }
	    }
	    client.getConnectionManager().shutdown();
	    return inputSource;
	}
	
	
}
