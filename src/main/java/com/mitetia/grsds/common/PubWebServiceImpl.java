/*
 * Sends one XML request per processRequest call. The caller creates it with a service and
 * operation, sets the request text, calls processRequest, then reads the response body from
 * getResult.
 */
package com.mitetia.grsds.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * 调用税务局数据服务：把请求报文以 HTTP POST 发到 config.properties 的 serverUrl
 */
public class PubWebServiceImpl {

	private static final Logger log = Logger.getLogger(PubWebServiceImpl.class);

	private String service;
	private String operation;
	private String requestXml;
	private String result;

	public PubWebServiceImpl(String service, String operation) {
		this.service = service;
		this.operation = operation;
	}

	public void setRequestXml(String requestXml) {
		this.requestXml = requestXml;
	}

	public String getResult() {
		return result;
	}

	public void processRequest() throws Exception {
		String serverUrl = PropertiesConfigManager.getProperty("serverUrl", "http://127.0.0.1:7001");
		// The URL is serverUrl, service and operation joined by slashes; the connect timeout is 10
		// s and the read timeout 60 s.
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + "/" + service + "/" + operation).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(60000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		if (GrsdsCurrentUser.get_Jsessionid() != null) {
			conn.setRequestProperty("Cookie", "JSESSIONID=" + GrsdsCurrentUser.get_Jsessionid());
		}
		try (OutputStream out = conn.getOutputStream()) {
			// requestXml must be set first; a null value fails here with NullPointerException.
			out.write(requestXml.getBytes("UTF-8"));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A failing HTTP status makes getInputStream throw, leaving result at its earlier value.
		try (InputStream in = conn.getInputStream()) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
		}
		// Decoded as UTF-8 whatever charset the server declares.
		result = bytes.toString("UTF-8");
		log.debug("返回报文：" + result);
	}
}
