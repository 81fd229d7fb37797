/*
 * Stand-in for the JEasy API client (net.ycii.jeasy.api.client.JEasyApiClient), which no package
 * registry serves. The library's own wire format is unknown; this one RSA-encrypts the sorted
 * "key=value&..." string (UTF-8) under the public key, block by block, and returns it as Base64.
 */
package net.ycii.jeasy.api.client;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

public class JEasyApiClient {

    /**
     * @param publicKey Base64 of an X.509 (SubjectPublicKeyInfo) RSA public key
     */
    public static String createJEasyRequestEntryParamString(Map<String, String> params,
            EncryptType encryptType, String publicKey) {
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (plain.length() > 0) {
                plain.append('&');
            }
            plain.append(entry.getKey()).append('=')
                    .append(entry.getValue() == null ? "" : entry.getValue());
        }
        byte[] data = plain.toString().getBytes(StandardCharsets.UTF_8);
        try {
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding takes 11 bytes of each block.
            int chunk = (key.getModulus().bitLength() + 7) / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += chunk) {
                byte[] block = cipher.doFinal(data, offset, Math.min(chunk, data.length - offset));
                out.write(block, 0, block.length);
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
