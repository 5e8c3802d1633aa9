/*
 * Forwards the list adapter's load and refresh requests to the provider service. Each query is
 * built from the fragment's current coordinates, sort field, direction and selected tags, and
 * loads also include the query filter. Load results go to a ServiceAroundLoadCallback and refresh
 * results to a ServiceAroundRefreshCallback. Each callback holds this object so it can reach the
 * fragment.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.action.ServiceProviderAction;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;

import java.util.List;

class ServiceAroundLocationCallback implements BaseListAdapter.ListAdapterCallback {

    final ServiceAroundFragment fragment;

    ServiceAroundLocationCallback(ServiceAroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad(boolean isRefresh) {
        ServiceProviderAction actionService = new ServiceProviderAction(
                ZhiyueApplication.getInstance());
        // A null or empty tag list is sent as an empty string, and otherwise the fragment joins
        // the tags. The query filter is passed on load but not on refresh.
        actionService.loadProviders(fragment.location_latitude, fragment.location_longitude, true, fragment.sort_order, fragment.desc, fragment.selectedTags!=null && fragment.selectedTags.size()!=0 ? fragment.joinTags(fragment.selectedTags) : "",
                fragment.queryFilter,new ServiceAroundLoadCallback(this));
    }

    @Override
    public void onRefresh(List<Object> feedsIds) {
        ServiceProviderAction actionService = new ServiceProviderAction(
                ZhiyueApplication.getInstance());
        // The arguments differ from loadProviders. There is no true flag, an empty string is
        // passed fifth, and the joined tags come after it.
        actionService.refreshProviders(fragment.location_latitude, fragment.location_longitude, fragment.sort_order, fragment.desc,"",fragment.selectedTags != null && fragment.selectedTags.size() != 0 ? fragment.joinTags(fragment.selectedTags):"",new ServiceAroundRefreshCallback(this));
    }
}
