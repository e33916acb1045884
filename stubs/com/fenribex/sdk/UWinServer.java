/*
 * Stand-in for the maker's notification server that UWinService polls: HTTP_URL/<app>/count.db
 * (Base64 text of JSON) and the icon files beside it. That server can't be had, so this serves
 * the files of a folder over HTTP on this machine (FOLDER/cf2h/count.db is
 * http://127.0.0.1:PORT/cf2h/count.db). The service is pointed at it with the system property
 * uwin.url. Start: java -cp target/classes com.fenribex.sdk.UWinServer FOLDER PORT. See README,
 * "Stand-ins".
 */
package com.fenribex.sdk;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class UWinServer {

	/** Serves folder's files at http://127.0.0.1:port/ (port 0: a free one) until stopped. */
	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer _server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		_server.createContext("/", _exchange -> {
			File _file = new File(folder, _exchange.getRequestURI().getPath());
			if (_file.isFile()) {
				byte[] _data = Files.readAllBytes(_file.toPath());
				_exchange.sendResponseHeaders(200, _data.length);
				OutputStream _out = _exchange.getResponseBody();
				_out.write(_data);
				_out.close();
			} else {
				_exchange.sendResponseHeaders(404, -1);
			}
			_exchange.close();
		});
		_server.start();
		return _server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer _server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("serving " + args[0] + " at http://127.0.0.1:" + _server.getAddress().getPort());
	}
}
