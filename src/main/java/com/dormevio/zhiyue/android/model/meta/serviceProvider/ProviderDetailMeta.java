/*
 * Serializable holder of a single title, with no accessor declared here. Through this type,
 * callers can only check whether a list of entries is empty and how long it is.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

/**
 * One detail entry of a provider's record (its verified service details); a provider with none
 * may not change its services yet.
 */
public class ProviderDetailMeta implements Serializable {

    String title;
}
