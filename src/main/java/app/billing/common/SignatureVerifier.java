package app.billing.common;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies signature for signed data using a public key.
 */
public class SignatureVerifier {

  private SignatureVerifier() {}

  /**
   * Verifies a signature using the specified <code>publicKey</code>.
   */
  public static boolean verifySignature(String data, String signature, String publicKey)
      throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException,
      SignatureException {
    /*
     * Base64 decode the publicKey.
     */
    byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
    // The decoded key must be an X.509 SubjectPublicKeyInfo encoding.
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

    /*
     * Generate public key object.
     */
    KeyFactory kf = KeyFactory.getInstance("RSA");
    PublicKey key = kf.generatePublic(keySpec);

    /*
     * Initialize the signature verification object.
     */
    Signature sig = Signature.getInstance("SHA1WithRSA");
    sig.initVerify(key);
    // Uses the platform default charset, so signer and verifier must encode the same bytes.
    sig.update(data.getBytes());

    /*
     * Verify the data.
     */
    return sig.verify(Base64.decode(signature, Base64.NO_WRAP));
  }
}
