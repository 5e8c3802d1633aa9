/*
 * Reads and writes the server's spProviders, spProducts, spReviews, spServiceCategories and
 * spServiceRanges resources through the model's request and fetch. Three paged lists are kept in
 * fields: providers, products per provider id, and reviews. A loadFirst call replaces one, a
 * loadMore call appends the next page and returns how many came, and a clear call drops it. Every
 * list read goes through items, which parses the items array and can report paging through a
 * one-slot PageMeta array. param and encode build query strings and are also used by
 * ServiceAccountManager and ZhiyueModel.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.PageMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service providers, their products (services) and reviews, asked of the app's server. The
 * first page of a list is kept, and each further page is added to it. Runs off the UI thread.
 */
public class ServiceProviderManager {

    /**
     * Page length of every offset-based list here; with offset 40 a request asks for items 40 to
     * 59.
     */
    static final int PAGE_SIZE = 20;

    final ZhiyueModel model;
    /**
     * Set by loadFirstProviders and by nearbyProviders with first true, rebuilt larger by
     * loadMoreProviders and later nearbyProviders calls, and null after clearProviders.
     */
    ProviderMetas providersItem;
    /**
     * Keyed by provider id so each provider's product pages are kept apart; a first load replaces
     * one entry, clearProviderProductsItem drops all of them.
     */
    final Map<String, ProductMetas> providerProductsItem = new HashMap<String, ProductMetas>();
    /**
     * Not keyed by provider or product: a first load for another provider or product replaces the
     * reviews kept before.
     */
    ReviewMetas reviewsItem;

    ServiceProviderManager(ZhiyueModel model) {
        this.model = model;
    }

    public ProviderRespMeta getProvider(String providerId, String appId) throws IOException {
        // appId is not part of the request and the code is always 0; a missing provider surfaces
        // as the IOException from the non-2xx reply.
        return new ProviderRespMeta(0, model.fetch("spProviders/" + encode(providerId), ProviderMeta.class));
    }

    /** The provider record of the member userId; code 1 and no provider when the member has none. */
    public ProviderRespMeta getProviderOfMember(String userId, String appId) throws IOException {
        // limit=1 keeps only the first match; the member is matched by app_customer_id, and a null
        // or blank appId leaves the appId filter out.
        List<ProviderMeta> found = items("spProviders?limit=1" + param("app_customer_id", userId) + param("appId", appId),
                ProviderMeta.class, null);
        return found.isEmpty() ? new ProviderRespMeta(1, null) : new ProviderRespMeta(0, found.get(0));
    }

    /** Saves the provider's name, phone, address and description. */
    public com.dormevio.zhiyue.android.api.model.meta.ActionMessage saveProvider(String providerId, String name,
            String telephone, String address, String description) throws IOException {
        try {
            // Only these four fields go into the body; org.json's put with a null value removes
            // the key, so a null argument is simply not sent.
            model.request("PUT", "spProviders/" + encode(providerId), new JSONObject().put("name", name)
                    .put("telephone", telephone).put("address", address).put("description", description).toString());
            return new com.dormevio.zhiyue.android.api.model.meta.ActionMessage(0, null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The service productId; its categories are its category_id's sub-category, with its type's name. */
    public ProductRespMeta getProduct(String providerId, String productId) throws IOException {
        try {
            // The product is read as raw JSON so product_categories can be added to it before it
            // is turned into a ProductMeta.
            JSONObject product = new JSONObject(model.request("GET", "spProducts/" + encode(productId), null));
            JSONArray categories = new JSONArray();
            // Scans every category type (up to 100) and compares each of its subs with the
            // product's category_id; each match becomes a {category_id, name, parent_name} entry
            // carrying its type's name. With a product of category_id 12 found as a sub under type
            // Home, the array gets one entry with id 12, that sub's name and parent_name Home.
            for (ServiceCategoryMeta type : items("spServiceCategories?limit=100", ServiceCategoryMeta.class, null)) {
                // The null check sits in the loop condition, so a type with no sub list is skipped
                // without entering the loop.
                for (int i = 0; type.getSub() != null && i < type.getSub().size(); i++) {
                    ServiceCategoryMeta sub = type.getSub().get(i);
                    if (sub.getCategory_id().equals(product.optString("category_id"))) {
                        categories.put(new JSONObject().put("category_id", sub.getCategory_id())
                                .put("name", sub.getName()).put("parent_name", type.getName()));
                    }
                }
            }
            product.put("product_categories", categories);
            return new ProductRespMeta(0, JsonUtils.fromJson(product.toString(), ProductMeta.class));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The service areas (ranges) a service may be offered in. */
    public List<com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta> getServiceRanges(String appId)
            throws IOException {
        // Reads at most the first 50 ranges.
        return items("spServiceRanges?limit=50" + param("appId", appId),
                com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta.class, null);
    }

    /** How many services the provider has published. */
    public int countProducts(String providerId) throws IOException {
        // A one-item request is enough because the count comes from the page's total, not from the
        // items; items falls back to the number of items read when the reply has no total.
        PageMeta[] page = new PageMeta[1];
        items("spProducts?limit=1" + param("provider_id", providerId), ProductMeta.class, page);
        return page[0].getTotal_count();
    }

    /** Publishes a service (the product's fields as JSON) and answers its new id. */
    public com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta createProduct(JSONObject product)
            throws IOException {
        try {
            // Like a new address, a product takes a POST that returns its server id and then a PUT
            // that copies the id into product_id.
            JSONObject saved = new JSONObject(model.request("POST", "spProducts", product.toString()));
            model.request("PUT", "spProducts/" + saved.getString("id"),
                    new JSONObject().put("product_id", saved.getString("id")).toString());
            // The id is parsed as an int for the response; a non-numeric id throws
            // NumberFormatException, which the generic catch turns into an IOException.
            return new com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta(0,
                    new com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta.Created(
                            Integer.parseInt(saved.getString("id"))));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Saves fields (JSON) of the service productId. */
    public com.dormevio.zhiyue.android.api.model.meta.ActionMessage saveProduct(String productId, JSONObject fields)
            throws IOException {
        // The fields are sent as they are; the reply is not read and the code is always 0.
        model.request("PUT", "spProducts/" + encode(productId), fields.toString());
        return new com.dormevio.zhiyue.android.api.model.meta.ActionMessage(0, null);
    }

    public ServiceCategoryMetas listCategories(String providerId, int type, String appId) throws IOException {
        // type is not part of the query; appId and provider_id are added only when not blank.
        return new ServiceCategoryMetas(items("spServiceCategories?limit=100" + param("appId", appId)
                + param("provider_id", providerId), ServiceCategoryMeta.class, null));
    }

    public ProductMetas listRecommendedProducts(String category_id, String sub_id, String provider_id) throws IOException {
        PageMeta[] page = new PageMeta[1];
        // Reads only the first page of PAGE_SIZE products, with no offset.
        List<ProductMeta> list = items("spProducts?limit=" + PAGE_SIZE + param("category_id", category_id)
                + param("sub_id", sub_id) + param("provider_id", provider_id), ProductMeta.class, page);
        return new ProductMetas(list, page[0]);
    }

    /** Counts one more phone call to the provider and returns the new count. */
    public String addProviderCalls(String providerId) throws IOException {
        try {
            // Read then write: the new count is the stored calls plus one, and 0 is used when
            // calls is missing, so the first call gives "1". With a stored 4 the PUT writes 5 and
            // "5" is returned.
            JSONObject provider = new JSONObject(model.request("GET", "spProviders/" + encode(providerId), null));
            int calls = provider.optInt("calls", 0) + 1;
            model.request("PUT", "spProviders/" + encode(providerId), new JSONObject().put("calls", calls).toString());
            return String.valueOf(calls);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public void clearProviders() {
        providersItem = null;
    }

    public ProviderMetas getProvidersItem() {
        return providersItem;
    }

    /**
     * Whatever offset is passed, the page fetched replaces all providers kept before.
     */
    public ProviderMetas loadFirstProviders(String category_id, String district_id, String appId, String q, int offset,
            String order_by, String sort_by) throws IOException {
        providersItem = providers(category_id, district_id, appId, q, offset, order_by, sort_by);
        return providersItem;
    }

    /** Adds the page at offset to the providers loaded so far; returns how many came. */
    public int loadMoreProviders(String category_id, String district_id, String appId, String q, int offset,
            String order_by, String sort_by) throws IOException {
        // The kept list is copied into a new one rather than changed in place, and the paging of
        // the newest page replaces the old. With 20 kept and 7 returned, the field then holds 27
        // providers and 7 is returned.
        ProviderMetas more = providers(category_id, district_id, appId, q, offset, order_by, sort_by);
        List<ProviderMeta> all = new ArrayList<ProviderMeta>();
        if (providersItem != null) {
            all.addAll(providersItem.getData());
        }
        all.addAll(more.getData());
        providersItem = new ProviderMetas(all, more.getPage());
        return more.getData().size();
    }

    private ProviderMetas providers(String category_id, String district_id, String appId, String q, int offset,
            String order_by, String sort_by) throws IOException {
        PageMeta[] page = new PageMeta[1];
        // order_by becomes _sort and only a sort_by of "desc", in any case, adds _desc=1; blank
        // filters are dropped by param.
        List<ProviderMeta> list = items("spProviders?offset=" + offset + "&limit=" + PAGE_SIZE + param("appId", appId)
                + param("category_id", category_id) + param("district_id", district_id) + param("_q", q)
                + param("_sort", order_by) + ("desc".equalsIgnoreCase(sort_by) ? "&_desc=1" : ""), ProviderMeta.class, page);
        return new ProviderMetas(list, page[0]);
    }

    /**
     * The app's providers of the categories in tags (comma-joined ids; blank: all) that hold the
     * filter text, ordered by sortOrder ("location": nearest to lat/lng first; desc 1: highest
     * first). first loads the first page, else the next page is added; the providers loaded so far
     * are returned.
     */
    public ProviderMetas nearbyProviders(boolean first, String lat, String lng, String sortOrder, int desc, String tags,
            String filter, String appId) throws IOException {
        // A first call, or one with nothing kept, starts at offset 0; otherwise the offset is the
        // number kept, so with 40 kept the request asks from 40.
        int offset = first || providersItem == null ? 0 : providersItem.getData().size();
        // For location order with a null or empty latitude no order is sent; otherwise _near
        // carries "lat,lng" encoded as one value. Any other sortOrder goes to _sort, and desc 1
        // adds _desc=1.
        String order = "location".equals(sortOrder) ? (lat == null || lat.length() == 0 ? "" : "&_near=" + encode(lat + "," + lng))
                : param("_sort", sortOrder) + (desc == 1 ? "&_desc=1" : "");
        PageMeta[] page = new PageMeta[1];
        List<ProviderMeta> list = items("spProviders?offset=" + offset + "&limit=" + PAGE_SIZE + param("appId", appId)
                + param("_in_category_id", tags) + param("_q", filter) + order, ProviderMeta.class, page);
        List<ProviderMeta> all = new ArrayList<ProviderMeta>();
        // On a later page the kept providers come first; the combined list and the newest paging
        // replace the field, so the returned object holds every page loaded so far.
        if (!first && providersItem != null) {
            all.addAll(providersItem.getData());
        }
        all.addAll(list);
        providersItem = new ProviderMetas(all, page[0]);
        return providersItem;
    }

    public void clearProviderProductsItem() {
        providerProductsItem.clear();
    }

    /**
     * null until the provider's first page is loaded, and again after clearProviderProductsItem.
     */
    public ProductMetas getProviderProductsItem(String providerId) {
        return providerProductsItem.get(providerId);
    }

    public ProductMetas loadFirstProviderProducts(String providerId, String appId, String category_id, int offset)
            throws IOException {
        // Stored under providerId, replacing only that provider's earlier pages.
        ProductMetas metas = products(providerId, appId, category_id, offset);
        providerProductsItem.put(providerId, metas);
        return metas;
    }

    /** Adds the page at offset to the provider's products loaded so far; returns how many came. */
    public int loadMoreProviderProducts(String providerId, String appId, String category_id, int offset)
            throws IOException {
        ProductMetas more = products(providerId, appId, category_id, offset);
        List<ProductMeta> all = new ArrayList<ProductMeta>();
        // A provider with nothing kept starts a new list with this page.
        if (providerProductsItem.get(providerId) != null) {
            all.addAll(providerProductsItem.get(providerId).getData());
        }
        all.addAll(more.getData());
        providerProductsItem.put(providerId, new ProductMetas(all, more.getPage()));
        return more.getData().size();
    }

    private ProductMetas products(String providerId, String appId, String category_id, int offset) throws IOException {
        PageMeta[] page = new PageMeta[1];
        List<ProductMeta> list = items("spProducts?offset=" + offset + "&limit=" + PAGE_SIZE + param("provider_id", providerId)
                + param("appId", appId) + param("category_id", category_id), ProductMeta.class, page);
        return new ProductMetas(list, page[0]);
    }

    public void clearReviews() {
        reviewsItem = null;
    }

    public ReviewMetas getReviewsItem() {
        return reviewsItem;
    }

    /**
     * The empty productId makes param leave product_id out, so every review of the provider is
     * listed.
     */
    public ReviewMetas loadFirstProductReviews(String providerId, String sortType, int offset, String filter)
            throws IOException {
        return loadFirstReviews(providerId, sortType, "", offset, filter);
    }

    public int loadMoreProductReviews(String providerId, String sortType, int offset, String filter) throws IOException {
        return loadMoreReviews(providerId, sortType, "", offset, filter);
    }

    public ReviewMetas loadFirstReviews(String providerId, String sortType, String productId, int offset, String filter)
            throws IOException {
        reviewsItem = reviews(providerId, sortType, productId, offset, filter);
        return reviewsItem;
    }

    /** Adds the page at offset to the reviews loaded so far; returns how many came. */
    public int loadMoreReviews(String providerId, String sortType, String productId, int offset, String filter)
            throws IOException {
        ReviewMetas more = reviews(providerId, sortType, productId, offset, filter);
        List<ReviewMeta> all = new ArrayList<ReviewMeta>();
        if (reviewsItem != null) {
            all.addAll(reviewsItem.getData());
        }
        all.addAll(more.getData());
        reviewsItem = new ReviewMetas(all, more.getPage());
        return more.getData().size();
    }

    /** sortType names the field to order by (newest first); filter is a text the review holds. */
    private ReviewMetas reviews(String providerId, String sortType, String productId, int offset, String filter)
            throws IOException {
        PageMeta[] page = new PageMeta[1];
        // provider_id, product_id and _q are added only when not blank; a blank sortType sends no
        // sort at all.
        List<ReviewMeta> list = items("spReviews?offset=" + offset + "&limit=" + PAGE_SIZE + param("provider_id", providerId)
                + param("product_id", productId) + param("_q", filter)
                + (sortType == null || sortType.trim().length() == 0 ? "" : param("_sort", sortType) + "&_desc=1"),
                ReviewMeta.class, page);
        return new ReviewMetas(list, page[0]);
    }

    /** The items of a server list; page[0], when asked for, gets its paging. */
    <T> List<T> items(String path, Class<T> cls, PageMeta[] page) throws IOException {
        // Expects a JSON object with an items array; a missing array or an unreadable item throws,
        // and everything but IOException is rewrapped as IOException, while network errors pass
        // through unchanged.
        try {
            JSONObject json = new JSONObject(model.request("GET", path, null));
            JSONArray items = json.getJSONArray("items");
            List<T> list = new ArrayList<T>();
            for (int i = 0; i < items.length(); i++) {
                list.add(JsonUtils.fromJson(items.getJSONObject(i).toString(), cls));
            }
            if (page != null) {
                // total is the reply's total, or the number of items read when it has none; the
                // second value is true unless next is missing or "-1". A reply of three items with
                // next "20" and no total gives 3 and true.
                page[0] = new PageMeta(json.optInt("total", list.size()), !"-1".equals(json.optString("next", "-1")));
            }
            return list;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    static String param(String name, String value) throws IOException {
        // A null or blank value yields an empty string, so an optional filter vanishes from the
        // query; otherwise "&name=" plus the encoded value, e.g. param("q", "a b") gives "&q=a+b".
        return value == null || value.trim().length() == 0 ? "" : "&" + name + "=" + encode(value);
    }

    static String encode(String value) throws IOException {
        // Form encoding in UTF-8; a null value makes URLEncoder throw NullPointerException, which
        // is why callers route optional values through param.
        return URLEncoder.encode(value, "UTF-8");
    }
}
