/*
 * Does the app's network work: GET requests whose replies are drained byte by byte into a string
 * or a private file, multipart uploads, a JSON branding request whose zipped reply is unpacked
 * into private files, and Wi-Fi and connectivity helpers. The request methods keep the active
 * client, request or connection in fields so that cancel(), called from another thread, can abort
 * it, and they poll the shared CancelObj before requests and between bytes. sendHttpPost and
 * sendHttpPostAndSaveResponseInFile drain the stream from sendHttpPostBase and then shut its
 * client down, while sendHttpFile drains openMultipartUpload. IOExceptions leave unchecked through
 * rethrow.
 */
package com.zenrivio.commandService;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.zenrivio.debug.Tracer;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.core.CancelObj;
import com.ixsarix.dynamicBranding.DynamicBrandConstants.ICBS_ERROR;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

public class NetworkMgr {

    /**
     * Used to reach system services, configuration and private file storage; configManager is
     * resolved from it once, in the constructor.
     */
    Context context = null;
    ConfigManager configManager = null;
    /**
     * Shared cancel flag, polled before requests and between response bytes; it is never null
     * after construction.
     */
    CancelObj cancelObj = null;
    /*
     * these references are being kept here so that the request can be canceled
     * at any point of time.
     */
    private HttpClient httpClient = null;
    private HttpRequestBase httpRequest = null;
    private HttpURLConnection httpUrlConnection = null;
    /**
     * Connect and read timeout in seconds, multiplied by 1000 at each use; it is read from
     * configuration in the constructor and set to 20 by makeGetRequest.
     */
    int timeoutSecs = 0;
    private final static String LOG_TAG = "NetworkManager";
    /**
     * Upper bound on how long enableWifi keeps polling for a connection after Wi-Fi is turned on.
     */
    private static int wifiTimeoutMillis = 20 * 1000;

    public NetworkMgr(Context context, CancelObj cancelObj) {

        this.context = context;
        configManager = ConfigManager.getInstance(this.context);
        this.cancelObj = cancelObj;

        // A null argument is replaced by a fresh CancelObj, so this instance can then only be
        // stopped through cancel().
        if (this.cancelObj == null)
            this.cancelObj = new CancelObj();
        timeoutSecs = configManager
                .getIntegerConfig(Configuration.NET_REQUEST_TIMEOUT_SECS);
    }

    /**
     * URL encodes a string
     * 
     * @param in
     *            The string that needs URL encoding
     * 
     * @return The url encoded string
     * 
     */
    public static String URLEncode(String in) {
        // The one-argument overload encodes with the platform default charset and turns spaces
        // into '+', so "a b&c" becomes "a+b%26c".
        return URLEncoder.encode(in);
    }

    /**
     * Opens a multipart upload connection, posts the buffer as the file data
     * and returns the stream of the server response.
     * 
     * @param buffer
     *            the file data to send
     * @param url
     *            the absolute url
     * 
     * @throws IOException
     * 
     * 
     */
    private InputStream openMultipartUpload(ByteArrayBuffer buffer, String url)
            throws IOException {
        // The boundary must appear unchanged in the part delimiters built below and in the
        // Content-Type header, or the server cannot split the body.
        String boundaryVal = "----------V2ymHFg03ehbqgZCaKO6jy";
        ByteArrayOutputStream out = null;
        DataOutputStream outputStream = null;
        DataInputStream dis = null;

        // Each cancel check returns null, which sendHttpFile turns into an empty response.
        if (cancelObj.isCancel())
            return null;

        // Part header: a delimiter line, form field "upload_field" with filename "Data", and a
        // text/xml type, ending with the blank line that precedes the payload.
        StringBuffer bufInHeader = new StringBuffer().
                append("--").append(boundaryVal).append(
                "\r\n");

        bufInHeader.append("Content-Disposition: form-data; name=\"").append(
                "upload_field").append("\"; filename=\"").append("Data")
                .append("\"\r\n");

        bufInHeader.append("Content-Type: ").append("text/xml").append(
                "\r\n\r\n");
        String inHeader = bufInHeader.toString();

        if (cancelObj.isCancel())
            return null;

        try {
            // The whole body is assembled in memory before connecting, so a 1000-byte buffer is
            // sent as those 1000 bytes wrapped in the fixed header and closing delimiter.
            out = new ByteArrayOutputStream();
            out.write(inHeader.getBytes());
            out.write(buffer.toByteArray());
            // The trailing "--" after the boundary marks the end of the multipart body.
            String end = "\r\n--" + boundaryVal + "--\r\n";
            out.write(end.getBytes());
            byte[] upload_bytes = out.toByteArray();
            URL u = null;
            try {
                u = new URL(url);
            } catch (MalformedURLException e) {
                Tracer.e(LOG_TAG, "", e);
                return null;
            }
            // Kept in the field so that cancel() can disconnect it while the upload or the read
            // blocks.
            httpUrlConnection = (HttpURLConnection) u.openConnection();
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setDoInput(true);
            // A timeoutSecs of 0 gives 0 here, which HttpURLConnection treats as no timeout.
            httpUrlConnection.setReadTimeout(timeoutSecs * 1000);
            httpUrlConnection.setConnectTimeout(timeoutSecs * 1000);

            httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
            httpUrlConnection.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundaryVal);
            outputStream = new DataOutputStream(httpUrlConnection
                    .getOutputStream());
            // This is the last cancel check before any body bytes are sent; the stream is closed
            // and the connection dropped before null is returned.
            if (cancelObj.isCancel()) {
                outputStream.close();
                httpUrlConnection.disconnect();
                return null;
            }

            outputStream.write(upload_bytes);
            outputStream.flush();
            outputStream.close();
            outputStream = null;

            // getInputStream completes the request and waits for the response; the caller owns the
            // returned stream and must close it.
            dis = new DataInputStream(httpUrlConnection.getInputStream());
        } finally {
            // Only the in-memory body buffer is closed here; the connection stays open for the
            // caller to read.
            try {
                if (out != null)
                    out.close();
            } catch (Exception e) {
                Tracer.e(LOG_TAG, "", e);
            }
        }
        return dis;
    }

    /**
     * Requests Wi-Fi off, then sleeps 3 seconds so the radio has time to switch off; every
     * exception, including a missing service, is swallowed.
     */
    public static void disableWifi(Context context) {
        try {
            WifiManager wm = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                Tracer.d(LOG_TAG, "Disabling wifi");
                wm.setWifiEnabled(false);
                /*
                 * After setting wifi to disabled, it may take some time for
                 * disabling the wifi
                 */
                try {
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns WiFi on and checks whether a scanned network is already configured
     * 
     * @param ctx
     */
    public static boolean enableWiFiOn(Context ctx, WifiManager wm) {
        // Stays false when either list is null or any exception occurs, and enableWifi then skips
        // waiting for a connection.
        boolean preConfigFound = false;
        try {
            wm.setWifiEnabled(true);

            // Wait here even if not connected, so can connect when required
            try {
                // A fixed 5-second pause gives the radio time to start and produce scan results
                // before they are read.
                Thread.sleep(5 * 1000);
            } catch (InterruptedException e) {
            }

            /*
             * Get currently configured networks / AP's
             */
            List<WifiConfiguration> configuredNW = wm.getConfiguredNetworks();
            /*
             * Scan for the networks
             */
            List<ScanResult> nearBySid = wm.getScanResults();

            if (configuredNW != null && nearBySid != null) {
                boolean found = false;
                outer: for (ScanResult s : nearBySid) {
                    Tracer.d(LOG_TAG, "scanResult = " + s.SSID);

                    // Saved configurations hold plain SSIDs in double quotes, so a scanned HomeNet
                    // is compared as "HomeNet" with the quotes included.
                    String toSearch = '"' + s.SSID + '"';
                    for (WifiConfiguration c : configuredNW) {
                        if (toSearch.equals(c.SSID)) {
                            Tracer.d(
                                    LOG_TAG,
                                    "SSID with preConfig found !!! Scanned = "
                                            + toSearch);
                            found = true;
                            // The labelled break leaves both loops at the first scanned network
                            // that has a saved configuration.
                            break outer;
                        }
                    }

                }
                preConfigFound = found;
            }

        } catch (Exception e) {
        }
        return preConfigFound;
    }

    public static boolean enableWifi(Context context) {
        // Defaults to true, so a missing WifiManager or an exception before the read reports Wi-Fi
        // as already on.
        boolean isWifiAlreadyEnabled = true;

        try {
            WifiManager wm = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);

            if (wm != null) {
                // Read before enableWiFiOn turns Wi-Fi on, so the return value reflects the state
                // from before this call.
                isWifiAlreadyEnabled = wm.isWifiEnabled();
                boolean preConfigFound = enableWiFiOn(context, wm);

                // The method waits for a connection only when a known network is in range;
                // otherwise it returns right after the 5-second pause in enableWiFiOn.
                if (preConfigFound) {

                    // enable wifi and is connected
                    long startTime = System.currentTimeMillis();
                    // The loop sleeps before each check, so with 5-second sleeps and the 20-second
                    // bound it checks at about 5, 10, 15 and 20 seconds and stops by then,
                    // connected or not.
                    do {
                        try {
                            Thread.sleep(5 * 1000);
                        } catch (InterruptedException e) {
                        }
                    } while (!isConnected(context)
                            && (System.currentTimeMillis() - startTime) < wifiTimeoutMillis);
                }
            }
        } catch (Exception e) {
        }

        return isWifiAlreadyEnabled;
    }

    /**
     * Returns true if connected to the network
     * 
     * @return
     */
    public static boolean isConnected(Context context) {
        // Stays null when no ConnectivityManager is available, and the method then returns false.
        NetworkInfo.State state = null;
        if (context == null) {
            Tracer.d(LOG_TAG, "Context is null");

        }

        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr != null) {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // No active network counts as disconnected, and only a state of exactly CONNECTED
            // returns true, so CONNECTING gives false.
            if (networkInfo == null)
                state = NetworkInfo.State.DISCONNECTED;
            else
                state = networkInfo.getState();

            if (networkInfo != null)
                Tracer.d(LOG_TAG, "Network state = "
                        + networkInfo.getState());
            Tracer.d(LOG_TAG, "isConnected, return value = "
                    + (state != null && state == NetworkInfo.State.CONNECTED));
        }
        return (state != null && state == NetworkInfo.State.CONNECTED);
    }

    /**
     * Called from another thread: aborting the Apache request or disconnecting the
     * HttpURLConnection makes the blocked call in the request thread fail, and that failure
     * reaches the request method's caller unchecked.
     */
    public void cancel() {
        try {
            if (httpRequest != null)
                httpRequest.abort();
            if (httpUrlConnection != null)
                httpUrlConnection.disconnect();
        } catch (Exception e) {
            Tracer.e(LOG_TAG, "", e);
        }
    }

    /**
     * Makes a HTTP get request to the url. Blocks until the complete server
     * response is received. Please use sendHttpGet(), instead of this method.
     * 
     * @param url
     *            the absolute url
     * @return the server response as a string
     * @throws IOException
     */
    public String makeGetRequest(String url) throws IOException {
        Tracer.e(LOG_TAG, "makeGetRequest " + url);
        // This replaces the configured timeout for every later request made through this instance,
        // not only for this one.
        timeoutSecs = 20;
        String resp = sendHttpGet(url);
        Tracer.e(LOG_TAG, "makeGetRequest exit" + resp);
        return resp;
    }

    /**
     * Sends a file to the server. Blocks until the complete server response is
     * received.
     * 
     * @param url
     *            the absolute url
     * @param buffer
     *            the file buffer to be uploaded
     * @return the server response as a string
     */
    public String sendHttpFile(String url, ByteArrayBuffer buffer) {
        try {
            // An empty string is returned when the upload was cancelled or the URL was malformed.
            String serverResponse = "";
            InputStream inputStream = openMultipartUpload(buffer, url);

            if (inputStream == null) {
                return serverResponse;
            }

            int ch;
            ByteArrayOutputStream bufForServerResponse = new ByteArrayOutputStream();
            try {
                // Reads one byte per call; when the cancel flag is set the loop stops, and the
                // bytes read so far are still converted and returned.
                while ((ch = inputStream.read()) != -1) {
                    if (cancelObj.isCancel())
                        break;
                    bufForServerResponse.write(ch);
                }

                serverResponse = StringUtils.byteArrayToString(bufForServerResponse
                        .toByteArray());
            } finally {
                inputStream.close();
                bufForServerResponse.close();
                // The upload itself uses httpUrlConnection; this shuts down any Apache client left
                // in the field by an earlier call on this instance.
                if (httpClient != null)
                    httpClient.getConnectionManager().shutdown();
            }

            return serverResponse;
        } catch (IOException e) {
            // IOExceptions leave unchecked through rethrow, although the signature declares none.
            throw rethrow(e);
        }
    }

    /**
     * Send HTTP GET request to the server and returns the server response
     * 
     * @param url
     * @return
     * @throws IOException
     */
    public String sendHttpGet(String url) throws IOException {
        // Unlike the other request methods, this one keeps its connection in no field, so cancel()
        // cannot abort it and only the cancel flag stops it between bytes.
        InputStream is = null;
        URL u = new URL(url);
        URLConnection conn = u.openConnection();

        // Connect and read timeouts both come from timeoutSecs; a value of 0 means waiting without
        // limit.
        conn.setConnectTimeout(timeoutSecs * 1000);
        conn.setReadTimeout(timeoutSecs * 1000);

        int ch;
        ByteArrayOutputStream sb = new ByteArrayOutputStream(100);
        try {
            is = conn.getInputStream();
            while ((ch = is.read()) != -1) {
                if (cancelObj.isCancel())
                    break;
                sb.write(ch);
            }
        } finally {
            if (is != null)
                is.close();
        }

        // The bytes are decoded as UTF-8, while the POST-style methods convert through
        // StringUtils.byteArrayToString.
        return new String(sb.toByteArray(), "UTF-8");
    }

    /**
     * Sends a request to the server. Blocks until the complete server response
     * is received.
     * 
     * @param url
     *            the absolute url
     * @return the server response as a string
     */
    public String sendHttpPost(String url) {
        try {
            // A null stream means the call was cancelled or the status was not 200, and both cases
            // give an empty string.
            InputStream inputStream = sendHttpPostBase(url);
            String serverResponse = "";

            if (inputStream == null) {
                return serverResponse;
            }

            int ch;
            ByteArrayOutputStream bufForServerResponse = new ByteArrayOutputStream();
            try {
                // This is the same byte-by-byte drain as in sendHttpFile; a cancelled read returns
                // the partial text.
                while ((ch = inputStream.read()) != -1) {
                    if (cancelObj.isCancel())
                        break;
                    bufForServerResponse.write(ch);
                }

                serverResponse = StringUtils.byteArrayToString(bufForServerResponse
                        .toByteArray());

            } finally {
                inputStream.close();
                bufForServerResponse.close();
                // sendHttpPostBase leaves the client open when it returns a stream, so the client
                // must be shut down here after reading.
                if (httpClient != null)
                    httpClient.getConnectionManager().shutdown();
            }
            return serverResponse;
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /**
     * Sends a request to the server. Blocks until the complete server response
     * is received. Stores the server response in a file and returns the
     * filename of the file created.
     * 
     * @param url
     *            the absolute url
     * @return the name of the file holding the server response
     */
    public String sendHttpPostAndSaveResponseInFile(String url) {
        try {
            InputStream inputStream = sendHttpPostBase(url);
            String serverResponseFilename = "";

            if (inputStream == null) {
                return serverResponseFilename;
            }

            int ch;
            FileOutputStream bufForServerResponse = null;
            try {
                // The name comes from a counter in ConfigManager (a count of 7 gives "Temp7"), and
                // the file is created in private storage, replacing any file of that name.
                serverResponseFilename = "Temp"
                        + ConfigManager.getInstance(context).getNextFileCount();
                bufForServerResponse = context.openFileOutput(
                        serverResponseFilename, Context.MODE_PRIVATE);

                // A cancelled read leaves a truncated file whose name is still returned.
                while ((ch = inputStream.read()) != -1) {
                    if (cancelObj.isCancel())
                        break;
                    bufForServerResponse.write(ch);
                }

            } finally {
                inputStream.close();
                // The file stream is null when getNextFileCount or openFileOutput threw; the input
                // stream and the client are still closed.
                if (bufForServerResponse != null) {
                    bufForServerResponse.flush();
                    bufForServerResponse.close();
                }
                if (httpClient != null)
                    httpClient.getConnectionManager().shutdown();
            }
            return serverResponseFilename;
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /**
     * Sends a GET request to the server and returns the response stream, or
     * null if canceled or the status is not 200.
     * 
     * @param url
     *            the absolute url
     * @return the response stream
     */
    public InputStream sendHttpPostBase(String url) {
        try {
            InputStream inputStream = null;
            if (cancelObj.isCancel()) {
                return null;
            }

            Tracer.d(LOG_TAG, "Complete url = " + url);

            // A new client is created on each call and kept in a field with its request, so
            // cancel() can abort it.
            httpClient = new DefaultHttpClient();
            httpRequest = new HttpGet(url);
            // This sets only the socket read timeout, in milliseconds; no connect timeout is set
            // here.
            httpClient.getParams().setParameter("http.socket.timeout",
                    new Integer(timeoutSecs * 1000));
            HttpResponse response = httpClient.execute(httpRequest);

            // Any status other than 200, or a cancel during execute, leaves inputStream null.
            if (!cancelObj.isCancel()) {
                if (response.getStatusLine().getStatusCode() == 200) {
                    inputStream = response.getEntity().getContent();
                }
            }

            // The client is shut down here only when no stream is returned; otherwise the caller
            // owns both and shuts the client down after reading.
            if (inputStream == null)
                httpClient.getConnectionManager().shutdown();
            return inputStream;
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /**
     * 
     * Sends the ICBS request and processes the response.
     * <p>
     * A 200 response with binary content is a zip archive whose entries are
     * written to private files. A 200 response with text content carries an
     * error code from the server.
     * </p>
     * 
     * @param url
     * @param mContext
     * @param postParams
     * @return error code
     */
    public ICBS_ERROR sendHttpPostBaseDynamicBranding(String url,
            Context mContext, String postParams) {
        try {
            Tracer.d(LOG_TAG, "Complete url = " + url + "body" + postParams);
            // The client and the request are kept in fields, so cancel() can abort this request
            // too.
            this.httpClient = new DefaultHttpClient();
            this.httpClient.getParams().setParameter("http.socket.timeout",
                    new Integer(timeoutSecs * 1000));
            HttpPost request = new HttpPost(url);
            this.httpRequest = request;
            // The body is the caller's JSON text, sent with a JSON content type.
            StringEntity params = new StringEntity(postParams);
            request.setEntity(params);
            request.setHeader("Content-Type", "application/json");

            // Add API name version locale
            request.setHeader("X-McAfee-MMS-Branding-APIName",
                    "InstallConfigAndBranding");
            request.setHeader("X-McAfee-MMS-Branding-API", "1");

            // This is the language code of the default locale, such as "en" or "de".
            request.setHeader("X-McAfee-MMS-Branding-Locale", Locale.getDefault().getLanguage());
            request.setHeader("X-McAfee-MMS-Version",
                    CommonPhoneUtils.getApplicationVersion(mContext));

            // A stored branding ID of four characters or fewer is sent as "0": "1234" becomes "0",
            // while "12345" is sent unchanged.
            String brandingID = StateManager.getInstanceOnly(mContext)
                    .getBrandingID();

            // If the branding id is invalid send as 0
            if (brandingID.length() <= 4)
                brandingID = "0";
            request.setHeader("X-McAfee-MMS-Branding-ConfigID", brandingID);
            request.setHeader("X-McAfee-MMS-Common-ID", "YOUR_COMMON_ID");

            // Adding install ID to the request
            String installId = StateManager.getInstanceOnly(mContext).getActivationInstallID();
            // The install ID header is added only for IDs longer than five characters; a null or
            // shorter ID leaves it out.
            if (installId != null && !installId.equalsIgnoreCase("") && installId.length() > 5) {
                request.setHeader("X-McAfee-MMS-Install-ID", installId);
            }
            HttpResponse response = this.httpClient.execute(request);

            int statusCode = response.getStatusLine().getStatusCode();
            // This stays UnknownError for any status other than 200 and when a text reply cannot
            // be parsed.
            ICBS_ERROR errorCode = ICBS_ERROR.UnknownError;
            boolean isContentBinary = false;
            // Getting the headers
            Header[] headers = response.getHeaders("Content-Type");
            // When several Content-Type headers exist, the last one equal to octet-stream or
            // text/plain decides. A value with parameters, such as a charset suffix, matches
            // neither and leaves the reply treated as text.
            for (Header header : headers) {
                Tracer.d(LOG_TAG, "Header key: " + header.getName() + " Value: "
                        + header.getValue());
                if (header.getValue().equalsIgnoreCase("application/octet-stream")) {
                    isContentBinary = true;
                } else if (header.getValue().equalsIgnoreCase("text/plain")) {
                    isContentBinary = false;
                }
            }

            // The response is Binary - if the POST is successful
            if (statusCode == 200 && isContentBinary) {
                // The configuration ID returned by the server is saved, so later requests send it
                // in the branding header.
                Header[] httpConfigId = response
                        .getHeaders("X-McAfee-MMS-Branding-ConfigID");
                for (Header header : httpConfigId) {
                    if (header.getName().equals("X-McAfee-MMS-Branding-ConfigID")) {
                        Tracer.d(LOG_TAG, "Branding id " + header.getValue());
                        // Setting the brand id to parse the later requests.
                        StateManager.getInstance(mContext).SetBrandingID(
                                header.getValue());
                    }
                }
                InputStream inputStream = response.getEntity().getContent();
                ZipInputStream zipInputSteam = new ZipInputStream(
                        new BufferedInputStream(inputStream));
                try {
                    // Write each zip entry to a private file
                    ZipEntry zipEntry = null;
                    // Each entry is read fully into memory in 1024-byte chunks, then written to a
                    // private file named after the entry, replacing any existing file. read()
                    // returns -1 at the end of each entry, not at the end of the archive.
                    while ((zipEntry = zipInputSteam.getNextEntry()) != null) {
                        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                        int read = 0;
                        byte[] bytesFromStream = new byte[1024];
                        while ((read = zipInputSteam.read(bytesFromStream)) != -1) {
                            outStream.write(bytesFromStream, 0, read);
                        }
                        String fileName = zipEntry.getName();
                        byte[] byteArrayOfData = outStream.toByteArray();
                        FileOutputStream fileOutStream = mContext
                                .openFileOutput(fileName,
                                        Context.MODE_PRIVATE);
                        try {
                            fileOutStream.write(byteArrayOfData);
                        } finally {
                            fileOutStream.close();
                        }
                    }
                } finally {
                    zipInputSteam.close();
                    inputStream.close();
                }
                // Success is set only after every entry has been written; an IOException while
                // unzipping propagates through rethrow instead.
                errorCode = ICBS_ERROR.ERROR_NONE;
            } else if (statusCode == 200 && !isContentBinary) {
                // A text response carries an error code from the server
                InputStream inputStream = response.getEntity().getContent();
                if (inputStream == null) {
                    return ICBS_ERROR.UnknownError;
                } else {
                    ByteArrayOutputStream bufForServerResponse = new ByteArrayOutputStream();
                    try {
                        int ch;

                        while ((ch = inputStream.read()) != -1) {
                            if (cancelObj.isCancel())
                                break;
                            bufForServerResponse.write(ch);
                        }
                        String serverResponse = StringUtils
                                .byteArrayToString(bufForServerResponse
                                        .toByteArray());
                        Tracer.d("Error ", serverResponse);

                        // Expects a JSON object whose integer ErrorCode is used as an ordinal into
                        // ICBS_ERROR, so 0 selects the first constant. Bad JSON, a missing key or
                        // an out-of-range index throws before the assignment, and the catch below
                        // keeps UnknownError.
                        JSONObject errorMessage = new JSONObject(serverResponse);
                        errorCode = ICBS_ERROR.values()[errorMessage.getInt("ErrorCode")];
                        String errorMsg = errorMessage.optString("errorMessage", "");
                        Tracer.d(LOG_TAG, "Error from ICBS errorMessage: "
                                + errorMsg + "Error Code: " + errorCode);

                    } catch (Exception e) {
                        inputStream.close();
                        bufForServerResponse.close();
                        Tracer.e(LOG_TAG, "Exception ", e);
                    }
                }
            }
            // Shutting down the connection manager releases the connection for the outcomes
            // handled above.
            if (this.httpClient != null)
                this.httpClient.getConnectionManager().shutdown();
            return errorCode;
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /*
     * Rethrows a checked exception from a method that does not declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown as it is.
        // Callers write throw rethrow(e), where T is inferred as RuntimeException, so no checked
        // exception needs declaring, and the return type lets the compiler see that the path ends.
        throw (T) thrown;
    }

}
