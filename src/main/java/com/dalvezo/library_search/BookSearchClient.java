/*
 * Sends the library catalogue's HTTP GET requests and hands the returned HTML to
 * SearchResultParser. fetchBookInfo loads one record by control number, while search and
 * searchPage fetch a results page. addHeaders gives every request the same fixed headers. Each
 * call builds its own DefaultHttpClient and shuts its connection manager down before returning, so
 * no connection state carries between calls.
 */
package com.dalvezo.library_search;

import com.dalvezo.public_class.AppUtils;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class BookSearchClient {
	
	/** current searched keyword */
	private String searchKeyword;
	
	/** current search field */
	private String searchField;
	
	/**
	 * Fetches the book information.
	 */
	public List fetchBookInfo(String ctrlno) {
		// Stays null when the request or the parsing throws, so callers receive null rather than
		// an empty list.
		List bookDetails = null;
		HttpClient client = new DefaultHttpClient();
		// The control number is appended to the query string exactly as given.
		HttpGet getRequest = new HttpGet(
				"http://" + AppUtils.server("203.0.113.1:81") + "/bookinfo.aspx?ctrlno=" + ctrlno
		);
		this.addHeaders(getRequest);
		HttpResponse response;		
		try {
			response = client.execute(getRequest);
			String html = EntityUtils.toString(response.getEntity());
			bookDetails = SearchResultParser.parseBookInfo(html);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs on both the success path and the exception paths, since every exception is caught
		// above.
		client.getConnectionManager().shutdown();
		return bookDetails;
	}
	
	/**
	 * this will search the keyword on the first page
	 */
	public List search( String field, String keyword )
	{
		return searchPage( field, keyword, 1 );
	}

	public List searchPage( String field, String keyword, int page )
	{
		List bookData = null;
		// Recorded before the request, so these fields hold the last requested values even when
		// the request fails.
		this.searchField = field;
		this.searchKeyword = keyword;
		HttpClient client = new DefaultHttpClient();
		
		/* query parameters of the search request */
		List <NameValuePair> postData = new ArrayList <NameValuePair> ();
		postData.add(new BasicNameValuePair( field, keyword ));
		postData.add(new BasicNameValuePair( "dt", "ALL" ));
		postData.add(new BasicNameValuePair( "cl", "ALL" ));
		// dp requests 20 records a page, the same page size SearchTask uses when it computes the
		// page count.
		postData.add(new BasicNameValuePair( "dp", "20" ));
		// The sort field and order are fixed at M_PUB_YEAR, descending, whatever field is
		// searched.
		postData.add(new BasicNameValuePair( "sf", "M_PUB_YEAR" ));
		postData.add(new BasicNameValuePair( "ob", "DESC" ));
		postData.add(new BasicNameValuePair( "sm", "table" ));
		postData.add(new BasicNameValuePair( "dept", "ALL" ));
		postData.add(new BasicNameValuePair( "page", Integer.toString(page) ));
		
		HttpResponse response;
		try {
			// A port of -1 adds no separate port, so any port must be part of the host string. The
			// query is percent-encoded as GBK, so Chinese keywords reach the server in that
			// charset.
			URI booksearch = URIUtils.createURI("http", AppUtils.server("203.0.113.1:81"), -1, "/searchresult.aspx",
			URLEncodedUtils.format(postData, "GBK"), null);
			HttpGet getRequest = new HttpGet(booksearch);
			this.addHeaders(getRequest);
			response = client.execute(getRequest);
			String html = EntityUtils.toString(response.getEntity());
			bookData = SearchResultParser.parseSearchResults(html);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		client.getConnectionManager().shutdown();
		return bookData;
	}
	
	// Adds the browser-like headers sent with every request
	public HttpGet addHeaders(HttpGet httpGet) {
        httpGet .addHeader( "Accept", "text/html,application/xhtml+xml," +
    			"application/xml, */*" );
    	httpGet .addHeader( "Connection", "keep-alive" );
    	httpGet .addHeader( "Cache-Control", "no-cache" );
    	httpGet .addHeader( "Host", "203.0.113.1:81" );
    	httpGet .addHeader( "Referer", "http://203.0.113.1:81/" );
    	httpGet .addHeader("User-Agent", "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)" );
        httpGet .addHeader( "Accept-Encoding", "gzip,deflate" );
        httpGet .addHeader( "Accept-Language", "zh-CN" );
        httpGet .addHeader( "Cookie", "ASP.NET_SessionId=SESSION_ID_PLACEHOLDER" );
        return httpGet;
	}
}
