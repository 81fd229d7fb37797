/*
 * Encrypts a parameter map with EncryptManager and checks the Base64 result against the RSA public
 * key it carries. The ciphertext must be a whole number of key-sized blocks, more than one, each
 * below the modulus. It must not show the plaintext, and it must differ between two runs.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lorrevel.base.http.encrypted.EncryptManager;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/** EncryptManager gives RSA ciphertext under its public key (no private key here to decrypt it). */
public class EncryptManagerTest {

    @Test
    public void encryptGivesRsaBlocksUnderThePublicKey() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("method", "esynt.user.info");
        params.put("userId", "u1001");
        // The remark pushes the plaintext past one block, so more than one block must come out.
        params.put("remark", "a remark long enough to need a second RSA block, past the 117 bytes of one block");
        String cipher = EncryptManager.encrypt(params);

        BigInteger modulus = ((RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                Base64.getDecoder().decode(EncryptManager.PUBLIC_ENCRYPTED_KEY)))).getModulus();
        // The block size is the modulus length in bytes, rounded up; a 1024-bit modulus gives
        // (1024 + 7) / 8 = 128.
        int block = (modulus.bitLength() + 7) / 8;
        byte[] bytes = Base64.getDecoder().decode(cipher);
        // bytes.length > block rules out a single block, and the remainder check rules out a
        // partial one.
        assertTrue(bytes.length > block && bytes.length % block == 0);
        for (int i = 0; i < bytes.length; i += block) {
            // each block is a number below the modulus
            assertTrue(new BigInteger(1, Arrays.copyOfRange(bytes, i, i + block)).compareTo(modulus) < 0);
        }
        // ISO-8859-1 maps each byte to one char, so any plaintext bytes of the user id would show
        // up in this text.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        assertFalse(text.contains("u1001") || cipher.contains("u1001"));
        // random padding: the same parameters never give the same text twice
        assertNotEquals(cipher, EncryptManager.encrypt(params));
    }
}
