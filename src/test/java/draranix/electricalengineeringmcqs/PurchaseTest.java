/*
 * Tests of the purchase flow in MainActivity and of PurchaseVerifier. BillingClient is set up
 * through its static setOwnedPurchases. So what a launch finds as owned is set before the screen
 * starts, and ownNothing resets it after every test. The verifier test creates its own RSA key
 * pair and signature, so it does not depend on any key the app holds.
 */
package draranix.electricalengineeringmcqs;

import android.util.Base64;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** J9 and J10: the remove-ads purchase through the billing stand-in, and its signature check. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * A purchase JSON template. The %d takes the purchase state, so one string serves the
     * purchased, pending and signed cases.
     */
    private static final String OWNED =
            "{\"productId\":\"electricalengineeringmcqs\",\"purchaseState\":%d,\"purchaseToken\":\"token\",\"acknowledged\":false}";

    @After
    public void ownNothing() {
        // Called with no arguments, this leaves nothing owned, so the next test starts clean.
        BillingClient.setOwnedPurchases();
    }

    @Test
    public void purchaseButtonEndsCanceledWithReadyOrNotReadyClient() {
        MainActivity activity = Screens.start(MainActivity.class);
        View button = activity.findViewById(R.id.purchase_button);
        button.performClick();
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // The client is read by reflection and its connection ended. The test then checks that a
        // click swaps in a new client and still ends canceled.
        BillingClient old = ReflectionHelpers.getField(activity, "billingClient");
        old.endConnection();
        button.performClick();
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        assertNotSame(old, ReflectionHelpers.getField(activity, "billingClient"));
    }

    @Test
    public void ownedPurchaseFoundAtLaunchIsCheckedAndNeverPasses() throws Exception {
        // The signature passed here fails the check. So even a purchased state ends in the
        // invalid-purchase toast, the purchase flag stays false, and the button stays visible.
        BillingClient.setOwnedPurchases(new Purchase(String.format(OWNED, Purchase.PurchaseState.PURCHASED), "c2lnbmF0dXJl"));
        MainActivity activity = Screens.start(MainActivity.class);
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getSharedPreferences("MyPref", 0).getBoolean("purchase", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.purchase_button).getVisibility());

        ShadowToast.reset();
        activity.findViewById(R.id.purchase_button).performClick();
        assertEquals("already owned, checked again", "Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());

        BillingClient.setOwnedPurchases(new Purchase(String.format(OWNED, Purchase.PurchaseState.PENDING), "c2lnbmF0dXJl"));
        // A pending purchase gets its own toast instead of the invalid-purchase one.
        Screens.start(MainActivity.class);
        assertEquals("Purchase is Pending. Please complete Transaction", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifierAcceptsOnlyTheKeysOwnSignature() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = String.format(OWNED, 1);
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes());
        // NO_WRAP keeps the encoded key and signature on one line with no newlines.
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(PurchaseVerifier.verifyPurchase(key, data, signature));
        // Changing one field of the signed data must fail verification. So must a signature that
        // is not Base64, and any empty argument.
        assertFalse(PurchaseVerifier.verifyPurchase(key, data.replace("token", "other"), signature));
        assertFalse(PurchaseVerifier.verifyPurchase(key, data, "not*base64!"));
        assertFalse(PurchaseVerifier.verifyPurchase("", data, signature));
        assertFalse(PurchaseVerifier.verifyPurchase(key, "", signature));
        assertFalse(PurchaseVerifier.verifyPurchase(key, data, ""));
        // A Base64 string that is not a key is the one case that throws instead of returning
        // false.
        assertThrows(IOException.class, () -> PurchaseVerifier.verifyPurchase(
                Base64.encodeToString("not a key".getBytes(), Base64.NO_WRAP), data, signature));
    }
}
