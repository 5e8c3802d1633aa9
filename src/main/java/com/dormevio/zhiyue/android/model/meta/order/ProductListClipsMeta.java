/*
 * Keeps every clip as a full id-name pair but the applied ones only as ids. To mark which clips
 * are chosen, a caller walks getAll and asks isApplied with each clip's id.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/**
 * The shop clips a product can be listed under (the server's "productClips"), and those it is
 * listed under already.
 */
public class ProductListClipsMeta {

    /** One clip: its id and name. */
    public static class Clip {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    final List<Clip> all;
    final List<String> applied;

    public ProductListClipsMeta(List<Clip> all, List<String> applied) {
        this.all = all;
        this.applied = applied;
    }

    public List<Clip> getAll() {
        return all;
    }

    /**
     * A null applied list reads as nothing applied. Matching uses the strings' equals, so with
     * applied ["3"] the id "3" is true and "03" is false.
     */
    public boolean isApplied(String clipId) {
        return applied != null && applied.contains(clipId);
    }
}
