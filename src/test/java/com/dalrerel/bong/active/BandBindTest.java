package com.dalrerel.bong.active;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.settings.MyProductActivity;
import com.dalrerel.sdk.model.BongProductInfo;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Binding each kind of band from the product list, against the band stand-in. */
@RunWith(BongTestRunner.class)
public class BandBindTest {

    /** A new user's product list, which the main screen opens for a user without a band. */
    private static MyProductActivity products(String phone) throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        return next(next(register(phone, "secret", "小周"), TabActivity.class), MyProductActivity.class);
    }

    /** Presses the bind button of a product in the list; the bind screen it opens. */
    private static <A extends Activity> A bind(MyProductActivity products, int productId, Class<A> screen) throws Exception {
        ListView list = (ListView) products.findViewById(R.id.listView);
        View button = waitFor(() -> {
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View bind = adapter.getView(i, null, list).findViewById(R.id.btn_product_bind);
                if (((BongProductInfo) bind.getTag()).id == productId) {
                    return bind;
                }
            }
            return null;
        });
        button.performClick();
        return next(products, screen);
    }

    @Test
    public void aBongXIsFoundConnectedAndBound() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:00:00:03");
        BongXBindActivity screen = bind(products("13900000201"), 3, BongXBindActivity.class);
        waitFor(() -> screen.findViewById(R.id.mLlBottom).getVisibility() == View.VISIBLE);
        screen.clickYes(null);
        next(screen, BongXBindSucActivity.class);

        assertEquals(band.mac, BongSdk.getInstance().user.getMac());
        assertEquals(Band.BONG_X, BongSdk.getInstance().user.getBongType());
        assertEquals(band.mac, ApiServer.boundBand("13900000201"));
        assertFalse(band.written(0x28, 0x12).isEmpty());
    }

    @Test
    public void aBongIIIsFoundConnectedAndBound() throws Exception {
        Band band = Band.switchOn(Band.BONG_II, "C0:FF:EE:00:00:02");
        Bong2BindActivity screen = bind(products("13900000202"), 2, Bong2BindActivity.class);
        waitFor(() -> screen.bottomLayout.getVisibility() == View.VISIBLE);
        screen.clickYes(null);
        next(screen, BongBindSucActivity.class);

        assertEquals(band.mac, BongSdk.getInstance().user.getMac());
        assertEquals(Band.BONG_II, BongSdk.getInstance().user.getBongType());
        assertEquals(band.mac, ApiServer.boundBand("13900000202"));
    }
}
