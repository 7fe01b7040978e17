package app.core.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static stubs.server.RadioTestRunner.server;

import com.google.gson.JsonObject;
import com.pelvitix.account.auth.AuthActivity;
import com.pelvitix.account.data.CircleBaseResponse;
import com.pelvitix.account.network.ApiService;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;

import app.account.login.AccountHelper;
import app.common.PasswordEncoder;
import app.config.AppConfig;
import app.country.CountryManager;
import download.util.RadioUtils;
import stubs.server.RadioTestRunner;

/**
 * The app's own Retrofit services reach the replacement server with the client headers of
 * HeaderInterceptor, the login sends the password as PasswordEncoder encodes it, and a call made
 * with a stale access token succeeds after TokenAuthenticator (or, for the comment endpoints,
 * CircleResponseInterceptor) has refreshed it.
 */
@RunWith(RadioTestRunner.class)
public class ServiceFactoryTest {
    private static final String PHONE = "2348012345678";

    @Test
    public void loginSendsTheEncodedPasswordAndCallsCarryTheClientHeaders() throws Exception {
        Host.startApp(null);
        ApiService api = ServiceFactory.create(ApiService.class);

        assertEquals(11603, api.login(PHONE, "seeded-password").execute().body().bizCode);
        BaseResponse<JsonObject> login = api.login(PHONE, PasswordEncoder.encode("seeded-password")).execute().body();
        assertEquals(10000, login.bizCode);

        Map<String, String> headers = server().lastHeaders("patron/radio/accessToken");
        assertEquals("app", headers.get("ClientId"));
        assertEquals("android", headers.get("Platform"));
        assertEquals("2", headers.get("ApiLevel"));
        assertEquals(AppConfig.getChannel(), headers.get("Channel"));
        assertFalse(AppConfig.getVersionName().isEmpty());
        assertEquals(AppConfig.getVersionName(), headers.get("AppVersion"));
        assertFalse(RadioUtils.getDeviceId().isEmpty());
        assertEquals(RadioUtils.getDeviceId(), headers.get("DeviceId"));
        assertEquals(CountryManager.getCountry(), headers.get("country"));
        assertEquals(CountryManager.getLanguage2(), headers.get("lang"));
    }

    @Test
    public void aStaleAccessTokenIsRefreshedAndTheCallRetried() throws Exception {
        Host.startApp(null);
        ApiService api = ServiceFactory.create(ApiService.class);
        JsonObject tokens = api.login(PHONE, PasswordEncoder.encode("seeded-password")).execute().body().data;
        AccountHelper.getInstance().performLogin(Robolectric.buildActivity(AuthActivity.class).get(), PHONE,
                tokens.get("accessToken").getAsString(), tokens.get("refreshToken").getAsString(),
                tokens.get("userId").getAsString(), tokens.get("nickname").getAsString(), null, false);
        // the profile load that the login starts
        Waits.until("the profile load", () -> server().lastHeaders("patron/radio/account/info") != null
                && tokens.get("accessToken").getAsString().equals(server().lastHeaders("patron/radio/account/info").get("Authorization")));

        server().expireAccessTokens();
        BaseResponse<?> info = api.getAccountInfo().execute().body();

        assertEquals(10000, info.bizCode);
        String sent = server().lastHeaders("patron/radio/account/info").get("Authorization");
        assertNotEquals(tokens.get("accessToken").getAsString(), sent);
        assertEquals(AccountHelper.getInstance().getAccessToken(), sent);

        // the comment endpoints answer a stale token with result 204, which
        // CircleResponseInterceptor refreshes; their calls carry the user's id as userToken
        server().expireAccessTokens();
        CircleBaseResponse<?> hot = ServiceFactory.create(com.pelvitix.radio.network.ApiService.class)
                .getHotComments("t-ep-tech-1").execute().body();
        assertEquals(100, hot.result);
        Map<String, String> headers = server().lastHeaders("quanzi/topComments");
        assertEquals(AccountHelper.getInstance().getAccessToken(), headers.get("Authorization"));
        assertNotEquals(sent, headers.get("Authorization"));
        assertEquals("100001", headers.get("userToken"));
    }
}
