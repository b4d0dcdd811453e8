/*
 * Encrypts strings with, and decrypts strings using, one RSA public key embedded as PEM text. Each
 * call rebuilds the key by stripping the PEM header, footer and whitespace, decoding the rest into
 * X.509 bytes and passing them to an RSA KeyFactory. Both operations run on the IO dispatcher, use
 * PKCS#1 v1.5 padding, treat plaintext as UTF-8 and carry ciphertext as Base64 text.
 */
package com.melrilia.livo.biz.base.utils

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RSAUtils {

    const val publicKeyPem = "-----BEGIN PUBLIC KEY-----\n" +
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1f9ZcifeMNMKieY1XHuy\n" +
        "PfA71jlTWOqYjuUSIxqpIBsVNsObLXHhz1aoTACs46Q1xOJp3Ux5vLtQWh9wwD4A\n" +
        "Bk5jabVbC+DV9ZKTIg1arw51s7tMv55I/Q//oyrxuLNeNlt635dB5q3mAWEq7tkb\n" +
        "zn8ud+YeYowvazR+G0c9FwqlU97ZNl6xD+c2C+3CPdWNIPTb4nZmJZVQ9qXAfkS2\n" +
        "q0FN7m5QxULcQzEHEndNLost/t46UzccXnGC251ZM9zOnfIyA1/VT92WdrP6FNNb\n" +
        "CtVeZNMkO07rAqWHu8tfWTXdO9TKSjRaUzY+Xq7+VzDmavvY0Z5n8+DOM8YqcqRx\n" +
        "VwIDAQAB\n" +
        "-----END PUBLIC KEY-----\n"

    private fun loadPublicKey(): PublicKey {
        // All whitespace is removed, not only newlines, so the decoder receives one continuous
        // Base64 body.
        val cleaned = publicKeyPem.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "")
            .replace(Regex("\\s+"), "")
        val keyBytes: ByteArray = Base64.decode(cleaned)
        val keySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    suspend fun rsaDecrypt(encryptedData: String): String {
        return withContext(Dispatchers.IO) {
            val publicKey = loadPublicKey()
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, publicKey)
            val decodedBytes = Base64.decode(encryptedData)
            // A single doFinal handles one RSA block, so the input must decode to exactly one
            // key-sized block made with the matching private key; a wrong length or bad padding
            // throws.
            val decryptedBytes = cipher.doFinal(decodedBytes)
            String(decryptedBytes, Charsets.UTF_8)
        }
    }

    suspend fun rsaEncrypt(data: String): String {
        return withContext(Dispatchers.IO) {
            val publicKey = loadPublicKey()
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // PKCS#1 v1.5 padding limits plaintext to the key size in bytes minus 11, so longer
            // UTF-8 input makes doFinal throw.
            val encryptedBytes = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
            Base64.encode(encryptedBytes)
        }
    }

}
