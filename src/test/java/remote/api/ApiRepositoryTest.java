package remote.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lorrenia.tes.app.App;
import com.lorrenia.tes.model.bean.Carts;
import com.lorrenia.tes.model.bean.UserAddress;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import app.common.UserManager;
import app.rx.RxResponseKt;
import exception.ApiException;
import io.reactivex.Flowable;
import testing.Backend;
import testing.BackendTest;

/** The app's own ApiRepository, as the app component builds it, against the backend stand-in. */
public class ApiRepositoryTest extends BackendTest {

    private ApiRepository api;

    @Before
    public void setUp() {
        api = App.companion.getInstance().getComponentHelper();
    }

    private static <T> T call(Flowable<com.lorrenia.tes.model.http.response.HttpResponse<T>> request) {
        return RxResponseKt.handleResult(request).blockingFirst();
    }

    @Test
    public void logInWithTheSentCodeAndReadTheUserBack() {
        Backend.login("13800000002");
        assertEquals("13800000002", call(api.getUserInfo()).getMobile());
    }

    @Test
    public void wrongCodeAndMissingTokenAnswerWithTheServersCodes() {
        Map<String, Object> login = new HashMap<>();
        login.put("mobile", "13800000001");
        login.put("verCode", "000000x");
        login.put("terminalType", 0);
        ApiException wrongCode = assertThrows(ApiException.class, () -> call(api.login(login)));
        assertEquals("验证码错误或已过期", wrongCode.getMessage());
        UserManager.instance.setToken("unknown");
        ApiException noUser = assertThrows(ApiException.class, () -> call(api.getUserInfo()));
        assertEquals("20002", noUser.getCode());
    }

    @Test
    public void anItemAddedToTheCartIsListed() {
        Backend.login("13800000001");
        Map<String, Object> add = new HashMap<>();
        add.put("skuId", 1012);
        add.put("count", 3);
        add.put("unitType", 1);
        call(api.addToCart(add));
        boolean listed = false;
        for (Carts group : call(api.getCartItems())) {
            for (com.lorrenia.tes.model.bean.CartItem item : group.getMallCartVos()) {
                listed |= item.getSourceId() == 1012 && item.getCount() == 3;
            }
        }
        assertTrue(listed);
    }

    @Test
    public void anAddressIsAddedChangedAndDeleted() {
        Backend.login("13800000001");
        Map<String, Object> address = new HashMap<>();
        address.put("consigneeName", "林晓");
        address.put("consigneeMobile", "13800000001");
        address.put("locationAddress", "浙江省 杭州市 西湖区");
        address.put("address", "文三路1号");
        address.put("regionCode", "330106");
        address.put("isDefault", 0);
        call(api.addAddress(address));
        UserAddress added = call(api.getUserAddresses()).get(0);
        assertEquals("文三路1号", added.getAddress());

        address.put("id", added.getId());
        address.put("address", "文三路2号");
        call(api.updateAddress(address));
        assertEquals("文三路2号", call(api.getUserAddresses()).get(0).getAddress());

        call(api.deleteAddress(new long[]{added.getId()}));
        assertTrue(call(api.getUserAddresses()).isEmpty());
    }
}
