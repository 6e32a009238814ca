/*
 * Holds client-side encryption settings, which Spring binds from properties under
 * "user.client-encrypt" through the setters. The string constants name the algorithm choices that
 * encryptName can hold. Encryption is off by default and the algorithm defaults to sha256. The key
 * fields and the offset field carry @JsonIgnore, so Jackson leaves them out when the object is
 * serialized.
 */
package com.lc.ibps.base.core.config;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 客户端加密配置
 */
@Configuration
@ConfigurationProperties("user.client-encrypt")
public class CryptConfig {

    /**
     * base64加密
     */
    public static final String BASE_64 = "base64";

    /**
     * aes加密
     */
    public static final String AES = "aes";

    /**
     * rsa加密
     */
    public static final String RSA = "rsa";


    /**
     * sha256
     */
    public static final String SHA_256 = "sha256";
    /**
     * md5
     */
    public static final String MD5 = "md5";

    /**
     * 是否启用加密 false
     */
    private boolean encrypt = false;

    /**
     * 加密算法名称
     */
    private String encryptName = SHA_256;

    /**
     * RSA公钥
     */
    @JsonIgnore
    private String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClaYHaIe3Q9eXBQmVKmFET+j9BUeUWKVr0/IVVMkopJNbeN5Xhw54xqm4OtquTLXVF9RPgqgyi4AqFD9bY6EN5KacGfMFXBH734awlP9SNzbSuEcEztT5EhvzgX2m8K9AoYLTahvHibnzpSC6OtkKYE7UEY6zd+V/91IwxDLhTQwIDAQAB";

    /**
     * RSA私钥
     */
    @JsonIgnore
    private String primaryKey = "YOUR_RSA_PRIVATE_KEY";

    /**
     * 偏移量
     */
    @JsonIgnore
    private String ivKey = "YOUR_IV_KEY";

    public CryptConfig() {
    }

    /**
     * Sets only the algorithm name; encryption stays disabled and the key fields keep their
     * defaults, and an instance built this way gets no property binding.
     */
    public CryptConfig(String encryptName) {
        this.encryptName = encryptName;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public String getEncryptName() {
        return encryptName;
    }

    /**
     * Accepts any string; nothing here checks it against the constants above.
     */
    public void setEncryptName(String encryptName) {
        this.encryptName = encryptName;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * Bound from the primaryKey property (primary-key under Spring's relaxed binding), which the
     * field comment describes as the RSA private key.
     */
    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getIvKey() {
        return ivKey;
    }

    public void setIvKey(String ivKey) {
        this.ivKey = ivKey;
    }
}
