/*
 * Checks the network layer: TokenPool choosing and storing a device token index, the headers
 * AuthHeaderInterceptor adds, and ResponseTransformer's mapping of error codes. sent builds an
 * OkHttp client whose second interceptor records the request as AuthHeaderInterceptor left it.
 * That interceptor answers with an empty 200 itself, so nothing goes over the network. setUp
 * ensures the test server is up for the API call in the last test.
 */
package com.ju.cai.calendar.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ju.cai.calendar.cn.network.ApiException;
import com.ju.cai.calendar.cn.network.AuthHeaderInterceptor;
import com.ju.cai.calendar.cn.network.ResponseTransformer;
import com.ju.cai.calendar.cn.network.TokenPool;
import com.ju.cai.calendar.cn.network.UserApiProvider;
import com.ju.cai.calendar.cn.utils.KvStore;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

  @Before
  public void setUp() throws Exception {
    TestServer.get();
  }

  /** Sends a request through AuthHeaderInterceptor and answers it locally, returning what would go out. */
  private Request sent(String url) throws Exception {
    // A one-element array lets the lambda store the request. Interceptors run in the order added,
    // so seen[0] already carries the added headers.
    Request[] seen = new Request[1];
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthHeaderInterceptor())
        .addInterceptor(chain -> {
          seen[0] = chain.request();
          return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
              .body(ResponseBody.create(MediaType.get("text/plain"), "")).build();
        }).build();
    // The response is closed so its body is released.
    client.newCall(new Request.Builder().url(url).build()).execute().close();
    return seen[0];
  }

  @Test
  public void deviceTokenIsPickedOnceAndHandedOn() throws Exception {
    String token = TokenPool.instance.getToken();
    long index = KvStore.instance.getLong("token", -1L);
    // The chosen index is stored under "token" and must lie in 0..805. A second getToken returns
    // the same token and leaves the index unchanged.
    assertTrue(index >= 0 && index <= 805);
    assertEquals(token, TokenPool.instance.getToken());
    assertEquals(index, KvStore.instance.getLong("token", -1L));
    // The token goes out as the Cookie header value auth_token=<token>.
    assertEquals("auth_token=" + token, sent("http://127.0.0.1/a/x").header("Cookie"));
  }

  @Test
  public void interceptorAddsChannelAndDebugTimestampButSkipsIpLookups() throws Exception {
    Request plain = sent("http://127.0.0.1/a/x");
    assertEquals("000000", plain.header("Channel"));
    assertNull(plain.header("Client-TimeStamp"));
    // With the debug-server flag set, a Client-TimeStamp header appears holding a positive number.
    KvStore.instance.putBoolean("is_debug_server", true);
    assertTrue(Long.parseLong(sent("http://127.0.0.1/a/x").header("Client-TimeStamp")) > 0);
    // Requests to the IP lookup URL get neither the Cookie nor the Channel header.
    Request lookup = sent("http://ip.taobao.com/service/getIpInfo.php");
    assertNull(lookup.header("Cookie"));
    assertNull(lookup.header("Channel"));
  }

  @Test
  public void nonZeroErrorCodeBecomesApiExceptionWithItsMessage() {
    try {
      // An empty mail makes the server reply with a non-zero code. The test expects the
      // ApiException as the cause of the RuntimeException that blockingFirst throws, with the code
      // 1001 in its message.
      UserApiProvider.INSTANCE.getUserApi().userFeedBack("", "内容").compose(new ResponseTransformer<>()).blockingFirst();
      // Reached only if the stream completed without an error.
      throw new AssertionError("no error");
    } catch (RuntimeException e) {
      assertTrue(e.getCause() instanceof ApiException);
      assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("Api errorCode = 1001 msg = "));
    }
  }
}
