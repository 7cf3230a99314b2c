/*
 * Builds the parameters for one HTTP request by collecting key/value pairs into a URL-encoded
 * query string that can later be RSA-encrypted. Each setHttpReq call appends one pair to
 * requestString; pairs marked HTTPRequestTypeNoRSA are also put into requestParams as plain form
 * fields. When a pair arrives with HTTPRequestTypeLast, the whole accumulated string, including
 * that pair, is encrypted in 500-character pieces through RSAEncrypt and stored in requestParams
 * under "secret". Callers must therefore add every pair first and mark the final one
 * HTTPRequestTypeLast.
 */
package com.cyvivik.logistics.http;

import com.loopj.android.http.RequestParams;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class HTTPRequest {
	/**
	 * Type flag for the final pair: it triggers encryption of everything collected so far.
	 */
	public final static int HTTPRequestTypeLast = 10000;//最后一个
	/**
	 * A pair with this flag goes out as a clear form field and is also appended to the string that
	 * is encrypted.
	 */
	public final static int HTTPRequestTypeNoRSA = 10001;//没有加密
	
	/**
	 * Parameters actually sent: the clear NoRSA pairs and, after the Last call, "secret".
	 */
	private RequestParams requestParams;
	//将会被加密的参数组
	private String requestString;
	
	/**
	 * requestString starts empty so the first appended pair gets no leading "&".
	 */
	public HTTPRequest(){
		requestParams = new RequestParams();
		requestString = "";
	}
	
	public RequestParams getRequestParams() {
		return requestParams;
	}


	/**
	 * Replacing the object drops any pairs and any "secret" already put into the old one.
	 */
	public void setRequestParams(RequestParams requestParams) {
		this.requestParams = requestParams;
	}


	public String getRequestString() {
		return requestString;
	}


	/**
	 * Later appends are added to this value, with "&" inserted only when it is non-empty.
	 */
	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	/**
	 * Arguments are value first, then key. A null or empty key or value skips the whole call,
	 * including encryption when the type is Last. Any type other than the two constants only
	 * appends to the string.
	 */
	public void setHttpReq(String value,String key,int type){
		if(key != null && key.length() != 0 && value != null && value.length() != 0){
			//全部参数拼成url字符串放到密文字符串中
			if(requestString.length() == 0){
				// Only the value is URL-encoded; the key is used as given.
				requestString =  key + "=" + toURLEncoded(value);
			}else{
				requestString =  requestString + "&"+key + "=" + toURLEncoded(value);
			}
			
			if (type == HTTPRequestTypeNoRSA) {
				requestParams.put(key, value);
			}
			if (type == HTTPRequestTypeLast) {
				// The string is cut into 500-character pieces, each encrypted on its own, and the
				// Base64 outputs are joined in order. For example, 1234 characters become pieces
				// 0-500, 500-1000 and 1000-1234. Beyond 4000 characters the rest is cut the same
				// way, since one 512-byte RSA block holds at most 501 bytes.
				if (requestString.length() > 4000) {
					// A piece whose encryption fails adds the literal "error" to the joined
					// result.
					String secret1 = RSAEncrypt.encryptByPublic(requestString.substring(0, 500));
					String secret2 = RSAEncrypt.encryptByPublic(requestString.substring(500, 1000));
					String secret3 = RSAEncrypt.encryptByPublic(requestString.substring(1000, 1500));
					String secret4 = RSAEncrypt.encryptByPublic(requestString.substring(1500, 2000));
					String secret5 = RSAEncrypt.encryptByPublic(requestString.substring(2000, 2500));
					String secret6 = RSAEncrypt.encryptByPublic(requestString.substring(2500, 3000));
					String secret7 = RSAEncrypt.encryptByPublic(requestString.substring(3000, 3500));
					String secret8 = RSAEncrypt.encryptByPublic(requestString.substring(3500, 4000));
					String secret9 = "";
					// Example: at length 4700 this adds pieces 4000-4500 and 4500-4700.
					for (int start = 4000; start < requestString.length(); start += 500) {
						secret9 += RSAEncrypt.encryptByPublic(requestString.substring(start, Math.min(start + 500, requestString.length())));
					}
					//加密
					requestParams.put("secret", secret1 + secret2 + secret3 + secret4 + secret5 + secret6+ secret7 + secret8 + secret9);
				}else if (requestString.length() > 3500) {
					String secret1 = RSAEncrypt.encryptByPublic(requestString.substring(0, 500));
					String secret2 = RSAEncrypt.encryptByPublic(requestString.substring(500, 1000));
					String secret3 = RSAEncrypt.encryptByPublic(requestString.substring(1000, 1500));
					String secret4 = RSAEncrypt.encryptByPublic(requestString.substring(1500, 2000));
					String secret5 = RSAEncrypt.encryptByPublic(requestString.substring(2000, 2500));
					String secret6 = RSAEncrypt.encryptByPublic(requestString.substring(2500, 3000));
					String secret7 = RSAEncrypt.encryptByPublic(requestString.substring(3000, 3500));
					String secret8 = RSAEncrypt.encryptByPublic(requestString.substring(3500));
					//加密
					requestParams.put("secret", secret1 + secret2 + secret3 + secret4 + secret5 + secret6+ secret7 + secret8);
				}else if (requestString.length() > 3000) {
					String secret1 = RSAEncrypt.encryptByPublic(requestString.substring(0, 500));
					String secret2 = RSAEncrypt.encryptByPublic(requestString.substring(500, 1000));
					String secret3 = RSAEncrypt.encryptByPublic(requestString.substring(1000, 1500));
					String secret4 = RSAEncrypt.encryptByPublic(requestString.substring(1500, 2000));
					String secret5 = RSAEncrypt.encryptByPublic(requestString.substring(2000, 2500));
					String secret6 = RSAEncrypt.encryptByPublic(requestString.substring(2500, 3000));
					String secret7 = RSAEncrypt.encryptByPublic(requestString.substring(3000));
					//加密
					requestParams.put("secret", secret1 + secret2 + secret3 + secret4 + secret5 + secret6+ secret7);
				}else if (requestString.length() > 2500) {
					String secret1 = RSAEncrypt.encryptByPublic(requestString.substring(0, 500));
					String secret2 = RSAEncrypt.encryptByPublic(requestString.substring(500, 1000));
					String secret3 = RSAEncrypt.encryptByPublic(requestString.substring(1000, 1500));
					String secret4 = RSAEncrypt.encryptByPublic(requestString.substring(1500, 2000));
					String secret5 = RSAEncrypt.encryptByPublic(requestString.substring(2000, 2500));
					String secret6 = RSAEncrypt.encryptByPublic(requestString.substring(2500));
					//加密
					requestParams.put("secret", secret1 + secret2 + secret3 + secret4 + secret5 + secret6);
				}else if (requestString.length() > 2000) {
					String secret1 = RSAEncrypt.encryptByPublic(requestString.substring(0, 500));
					String secret2 = RSAEncrypt.encryptByPublic(requestString.substring(500, 1000));
					String secret3 = RSAEncrypt.encryptByPublic(requestString.substring(1000, 1500));
					String secret4 = RSAEncrypt.encryptByPublic(requestString.substring(1500, 2000));
					String secret5 = RSAEncrypt.encryptByPublic(requestString.substring(2000));
					//加密
					requestParams.put("secret", secret1 + secret2 + secret3 + secret4 + secret5);
				}else if (requestString.length() > 1500) {
					String secret1 = RSAEncrypt.encryptByPublic(requestString.substring(0, 500));
					String secret2 = RSAEncrypt.encryptByPublic(requestString.substring(500, 1000));
					String secret3 = RSAEncrypt.encryptByPublic(requestString.substring(1000, 1500));
					String secret4 = RSAEncrypt.encryptByPublic(requestString.substring(1500));
					//加密
					requestParams.put("secret", secret1 + secret2 + secret3 + secret4);
				}else if (requestString.length() > 1000) {
					String secret1 = RSAEncrypt.encryptByPublic(requestString.substring(0, 500));
					String secret2 = RSAEncrypt.encryptByPublic(requestString.substring(500, 1000));
					String secret3 = RSAEncrypt.encryptByPublic(requestString.substring(1000));
					//加密
					requestParams.put("secret", secret1 + secret2 + secret3);
				}else if (requestString.length() > 500) {
					String secret1 = RSAEncrypt.encryptByPublic(requestString.substring(0, 500));
					String secret2 = RSAEncrypt.encryptByPublic(requestString.substring(500));
					//加密
					requestParams.put("secret", secret1 + secret2);
				}else {
					//加密
					requestParams.put("secret", RSAEncrypt.encryptByPublic(requestString));
				}
			}
		}
	}
	
	
	/**
	 * Form-encodes with UTF-8, so "a b&c" becomes "a+b%26c". Null or empty input is returned
	 * unchanged.
	 */
	public static String toURLEncoded(String paramString) {
		if (paramString == null || paramString.length() == 0) {
			return paramString;
		}
		try {
			// Decodes the platform-default bytes as UTF-8. This only round-trips when the default
			// charset is UTF-8.
			// Form-style encoding, so a space becomes "+".
			return URLEncoder.encode(new String(paramString.getBytes(), "UTF-8"), "UTF-8");
		} catch (Exception e) {
			// On any encoding failure the raw value is used.
			return paramString;
		}
	}

	/**
	 * Reverses toURLEncoded, so "+" turns back into a space; null, empty or undecodable input is
	 * returned as is.
	 */
	public static String toURLDecoded(String paramString) {
		if (paramString == null || paramString.length() == 0) {
			return paramString;
		}

		try {
			return URLDecoder.decode(new String(paramString.getBytes(), "UTF-8"), "UTF-8");
		} catch (Exception e) {
			return paramString;
		}
	}
	
}
