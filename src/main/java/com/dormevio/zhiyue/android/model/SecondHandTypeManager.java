/*
 * Fetches up to 100 type choices for a clip and splits them in two. Items with an empty parentId
 * become groups; the rest go to types, with their parent ids in the parallel list parents.
 * getSortSubList filters types by a group's id, and getSortList returns a copy of the groups. The
 * fetch runs off the UI thread and replaces all held lists each time.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A second-hand clip's listing types in two levels: the groups (types without a parentId) and
 * each group's types, loaded at once from the server's type choices.
 */
public class SecondHandTypeManager {

    final ZhiyueModel model;
    final List<IdNameMeta> groups = new ArrayList<IdNameMeta>();
    /**
     * Parallel to types: parents.get(i) is the parent id of types.get(i), so the two lists must
     * always grow together.
     */
    final List<String> parents = new ArrayList<String>();
    final List<IdNameMeta> types = new ArrayList<IdNameMeta>();

    public SecondHandTypeManager(ZhiyueModel model) {
        this.model = model;
    }

    /** Loads the clip's types in place of those held; runs off the UI thread. */
    public Boolean getAllSecondHandTypes(String clipId) throws IOException {
        try {
            // The clip id is URL-encoded before it goes into the query. The limit of 100 means any
            // choices beyond it are not fetched.
            JSONArray items = new JSONObject(model.request("GET", "secondHandChoices?limit=100&kind=type&clipId="
                    + URLEncoder.encode(clipId, "UTF-8"), null)).getJSONArray("items");
            // The lists are cleared only after the response is parsed and "items" is found, so a
            // failed request keeps the old lists. A bad item partway through leaves them partly
            // filled.
            groups.clear();
            parents.clear();
            types.clear();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                IdNameMeta meta = new IdNameMeta(item.getString("id"), item.optString("name"));
                // A missing parentId reads as "", which makes the item a group.
                if (item.optString("parentId").length() == 0) {
                    groups.add(meta);
                } else {
                    types.add(meta);
                    parents.add(item.getString("parentId"));
                }
            }
            return Boolean.TRUE;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // JSON errors are wrapped as IOException, so callers handle only one exception type.
            throw new IOException(e);
        }
    }

    public List<IdNameMeta> getSortList() {
        // Returns a copy, so callers can change it without touching the groups.
        return new ArrayList<IdNameMeta>(groups);
    }

    /** The types of the group groupId. */
    public List<IdNameMeta> getSortSubList(String groupId) {
        List<IdNameMeta> list = new ArrayList<IdNameMeta>();
        for (int i = 0; i < types.size(); i++) {
            // A null or unknown group id matches nothing and gives an empty list.
            if (parents.get(i).equals(groupId)) {
                list.add(types.get(i));
            }
        }
        return list;
    }
}
