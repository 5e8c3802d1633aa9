/*
 * The empty constructor leaves code 0 and data null, so a bare instance reads as ok yet has no
 * provider to read.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The server's answer about one provider: a code (0 ok) and the provider.
 */
public class ProviderRespMeta {

    int code;
    ProviderMeta data;

    public ProviderRespMeta() {
    }

    public ProviderRespMeta(int code, ProviderMeta data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public ProviderMeta getData() {
        return data;
    }
}
