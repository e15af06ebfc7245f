/*
 * Encrypts a UTF-8 string with Triple DES in CBC mode with PKCS5 padding, returning the ciphertext
 * through the local Base64 encoder, spaces included.
 */
package com.calbemex.cxlp.ttwq.util.des3;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 *
 *三重DES加密，CBC模式。
 *
 */
public class Des3 {
    public static String key="";              //密钥


    /**
     * CBC加密
     * @param str 明文
     * @param key2 用于组成密钥的字符串
     * @return Base64编码的密文
     * @throws Exception
     */
    public static String encrypt(String str,String key2) throws Exception {
        // Overwrites the shared static key on every call. DESedeKeySpec needs at least 24 key
        // bytes, so key2 must supply at least 11 bytes in the default charset or
        // InvalidKeyException is thrown; bytes past 24 are ignored.
        key = "tt"+key2+key2;
        DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey securekey = keyFactory.generateSecret(dks);    //生成密钥
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");    //CBC模式
        IvParameterSpec iv = new IvParameterSpec("01234567".getBytes());   //偏移量
        cipher.init(Cipher.ENCRYPT_MODE, securekey,iv);
        return Base64.encode(cipher.doFinal(str.getBytes("utf-8")));
    }


}
