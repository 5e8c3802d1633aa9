/*
 * Wraps the server's spAddresses, areas, serviceOrders and spReviews resources for the signed-in
 * member. It builds each request path and JSON body and sends them through the model's request and
 * fetch methods. List reads go through the shared ServiceProviderManager's items reader and its
 * param and encode helpers, so blank filters drop out of the query. Writes that need the member's
 * id call userId first, which fails before any request when nobody is signed in. JSON errors are
 * rewrapped as IOException, so callers handle only one checked failure type.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in member's service account on the app's server: service addresses with their
 * province, city and area pickers, taking a service order and reviewing a service. Runs off the
 * UI thread.
 */
public class ServiceAccountManager {

    final ZhiyueModel model;
    /**
     * Used here only for its generic list reader items and its static query helpers, not for its
     * cached pages.
     */
    final ServiceProviderManager lists;

    ServiceAccountManager(ZhiyueModel model, ServiceProviderManager lists) {
        this.model = model;
        this.lists = lists;
    }

    /**
     * Fails with an IOException instead of returning null, so a write for a visitor stops before
     * anything reaches the server.
     */
    private String userId() throws IOException {
        User user = model.getUser();
        if (user == null || user.isAnonymous()) {
            throw new IOException("not signed in");
        }
        return user.getId();
    }

    /**
     * Reads at most 100 addresses of the member; any beyond that are not returned, and no paging
     * info is asked for (null page array).
     */
    public AddressDetailMetas listAddress() throws IOException {
        return new AddressDetailMetas(lists.items("spAddresses?limit=100" + ServiceProviderManager.param("user_id", userId()),
                AddressDetailMeta.class, null));
    }

    /**
     * The reply body is not read: any 2xx status gives code 0, and a non-2xx status surfaces as
     * the IOException the model's send throws.
     */
    public ActionMessage deleteAddress(String addressId) throws IOException {
        model.request("DELETE", "spAddresses/" + ServiceProviderManager.encode(addressId), null);
        return new ActionMessage(0, null);
    }

    /** Saves the address: a new one when it has no id yet. */
    public ActionMessage modifyAddress(AddressDetailMeta address) throws IOException {
        try {
            // The text UrlEncoder.encode gives for the address is parsed as a JSON object, so it
            // must be JSON; user_id is then set, replacing any user_id already in it.
            JSONObject body = new JSONObject(UrlEncoder.encode(address)).put("user_id", userId());
            // A new address takes two calls: POST stores it and returns the server's id, then PUT
            // writes that id back as address_id. Later reads therefore see a filled address_id,
            // which the id comparisons in setDefaultAddress depend on.
            if (address.getAddress_id() == null) {
                JSONObject saved = new JSONObject(model.request("POST", "spAddresses", body.toString()));
                model.request("PUT", "spAddresses/" + saved.getString("id"),
                        new JSONObject().put("address_id", saved.getString("id")).toString());
            } else {
                model.request("PUT", "spAddresses/" + ServiceProviderManager.encode(address.getAddress_id()), body.toString());
            }
            return new ActionMessage(0, null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Makes the address the member's default, and none of the others. */
    public ActionMessage setDefaultAddress(String addressId) throws IOException {
        try {
            // The whole list is read before any write, so an unknown id changes nothing and
            // returns code 1 with a reason.
            List<AddressDetailMeta> addresses = listAddress().getData();
            boolean found = false;
            for (AddressDetailMeta address : addresses) {
                // |= keeps the loop going over every address; one match is enough to make found
                // true.
                found |= address.getAddress_id().equals(addressId);
            }
            if (!found) {
                return new ActionMessage(1, "地址不存在");
            }
            // One PUT per address: the chosen one gets is_default true and every other one false.
            // With addresses A, B, C and addressId B, the writes are A false, B true, C false.
            for (AddressDetailMeta address : addresses) {
                model.request("PUT", "spAddresses/" + ServiceProviderManager.encode(address.getAddress_id()),
                        new JSONObject().put("is_default", address.getAddress_id().equals(addressId)).toString());
            }
            return new ActionMessage(0, null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Whether the server has the areas to pick an address from. */
    public boolean addressesAreas() throws IOException {
        // Makes a network request on every call; true only when at least one province comes back.
        return !getProvinceList().isEmpty();
    }

    /**
     * Provinces, cities and areas are one areas resource told apart by level; cities and areas are
     * narrowed by parent_id. Each list reads at most 100 entries.
     */
    public ArrayList<IdNameMeta> getProvinceList() throws IOException {
        return new ArrayList<IdNameMeta>(lists.items("areas?limit=100&level=province", IdNameMeta.class, null));
    }

    public ArrayList<IdNameMeta> getCityList(String provinceId) throws IOException {
        // A null or blank provinceId makes param add nothing, so parent_id is left out and cities
        // of every province come back.
        return new ArrayList<IdNameMeta>(lists.items("areas?limit=100&level=city" + ServiceProviderManager.param("parent_id", provinceId),
                IdNameMeta.class, null));
    }

    public ArrayList<IdNameMeta> getAreaList(String cityId) throws IOException {
        return new ArrayList<IdNameMeta>(lists.items("areas?limit=100&level=area" + ServiceProviderManager.param("parent_id", cityId),
                IdNameMeta.class, null));
    }

    /** The ids of the province, city and area that hold the area areaId (none for no area). */
    public ArrayList<String> getAreaPath(String areaId) throws IOException {
        ArrayList<String> path = new ArrayList<String>();
        // Walks upward one request per level: each area record is fetched and its parent_id
        // becomes the next id, inserted at the front so the list ends root first. For area a under
        // city c under province p with no parent, the result is [p, c, a]. The loop ends only when
        // a record has a null parent_id.
        for (String id = areaId; id != null; id = model.fetch("areas/" + ServiceProviderManager.encode(id), IdNameMeta.class).getParent_id()) {
            path.add(0, id);
        }
        return path;
    }

    /** The provider takes the service order orderNo. */
    public ActionMessage acceptInOrder(String orderNo, String token) throws IOException {
        try {
            // Acceptance is one PUT that sets status to accepted and passes the token along as
            // given.
            model.request("PUT", "serviceOrders/" + ServiceProviderManager.encode(orderNo),
                    new JSONObject().put("status", "accepted").put("token", token).toString());
            return new ActionMessage(0, null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public ActionMessage postReview(PostReviewMeta review) throws IOException {
        try {
            // user_id is set after encoding, so the review is always filed under the signed-in
            // member whatever the review object held.
            JSONObject body = new JSONObject(UrlEncoder.encode(review)).put("user_id", userId());
            model.request("POST", "spReviews", body.toString());
            return new ActionMessage(0, null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
