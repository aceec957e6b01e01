// Stand-in for KSYun live streamer's filter chain (com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt): keeps the
// chain of filters as set, added and replaced; a built-in filter index clears the chain (0 is the plain picture).
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.ArrayList;
import java.util.List;

public class ImgTexFilterMgt {

    private final List<ImgFilterBase> filters = new ArrayList<>();
    private ImgTexFilterBase.OnErrorListener onErrorListener;

    public void setOnErrorListener(ImgTexFilterBase.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** A built-in filter by index; none of them is an object of the chain. */
    public void setFilter(GLRender glRender, int type) {
        filters.clear();
    }

    public void setFilter(ImgFilterBase filter) {
        filters.clear();
        if (filter != null) {
            filters.add(filter);
        }
    }

    public void addFilter(ImgFilterBase filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    public void replaceFilter(ImgFilterBase oldFilter, ImgFilterBase newFilter) {
        int index = filters.indexOf(oldFilter);
        if (index < 0) {
            addFilter(newFilter);
        } else if (newFilter == null) {
            filters.remove(index);
        } else {
            filters.set(index, newFilter);
        }
    }

    /** The chain as set, or null when no filter object is set. */
    public List<ImgFilterBase> getFilter() {
        return filters.isEmpty() ? null : new ArrayList<>(filters);
    }
}
