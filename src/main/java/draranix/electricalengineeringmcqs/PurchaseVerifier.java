/*
 * Checks that a purchase's JSON was signed by the holder of an RSA public key given as base64
 * text; MainActivity.verifyReceipt uses it. verifyPurchase rejects empty input, decodes the key
 * and then verifies the signature.
 */
package draranix.electricalengineeringmcqs;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class PurchaseVerifier {

    /**
     * Decodes base64 into an X.509 RSA key. A malformed key spec becomes an IOException, and a
     * missing RSA provider a RuntimeException.
     */
    public static PublicKey decodePublicKey(String key) throws IOException
    {
        try {
            byte[] decodedKey = Base64.decode(key, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        }
        catch (NoSuchAlgorithmException e) { throw new RuntimeException(e);}
        catch (InvalidKeySpecException e)
            { throw new IOException("Invalid key specification: " + e); }
    }

    /**
     * Malformed base64, an unusable key or a bad signature all give false rather than throwing.
     */
    public static boolean verifySignature(PublicKey key, String signedData, String signature)
    {
        byte[] signatureBytes;

        try { signatureBytes = Base64.decode(signature,Base64.DEFAULT); }
        catch (IllegalArgumentException e) { return false;  }

        try
        {
            Signature sig = Signature.getInstance("SHA1withRSA");

            sig.initVerify(key);
            // getBytes() uses the platform default charset, so these bytes must match the ones
            // that were signed.
            sig.update(signedData.getBytes());

            if (sig.verify(signatureBytes))
                return true;
        }
        catch (NoSuchAlgorithmException e){ throw new RuntimeException(e); }
        catch (InvalidKeyException e) { return false; }
        catch (SignatureException e) { return false; }

        return false;
    }

    public static boolean verifyPurchase(String base64EncodedPublicKey, String signedData, String signature) throws IOException
    {

        // Empty or null input returns false before any key is decoded.
        if (TextUtils.isEmpty(signedData)
                || TextUtils.isEmpty(base64EncodedPublicKey)
                    || TextUtils.isEmpty(signature)) {
            return false;
        }

        PublicKey key = PurchaseVerifier.decodePublicKey(base64EncodedPublicKey);

        return PurchaseVerifier.verifySignature(key, signedData, signature);
    }
}
