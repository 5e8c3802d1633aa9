/*
 * Loads a user's activities of one type through the model's user-activities manager, 20 at a time,
 * and stores the items and a count in the result holder. A refresh can clear the cache first and
 * then loads anew. Otherwise the task loads more and reads the list back from the manager.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

class ActivitiesQueryTask extends ActionHelper<ItemTypeMetas> {

	final OtherProfileSubjectsActivity activity;
	final boolean refresh;
	final boolean cleanCache;
	final String userId;
	final String type;

	ActivitiesQueryTask(OtherProfileSubjectsActivity activity, boolean refresh, boolean cleanCache, String userId, String type) {
		this.activity = activity;
		this.refresh = refresh;
		this.cleanCache = cleanCache;
		this.userId = userId;
		this.type = type;
	}

	@Override
	protected void query(ActionHelper<ItemTypeMetas>.ResultHolder resultHolder) throws Exception {
		if (this.refresh) {
			if (this.cleanCache) {
				activity.zhiyueModel.getUserActivitysManager().clean(this.userId, this.type);
			}

			resultHolder.result = activity.zhiyueModel.getUserActivitysManager().loadUserActivitiesNew(this.userId, this.type, 20);
			// The count is the size of the freshly loaded result, or 0 when the load returned
			// null.
			resultHolder.count = resultHolder.result == null ? 0 : ((ItemTypeMetas) resultHolder.result).size();
		} else {
			// The count comes from the load-more call, and the result is read back from the
			// manager afterwards, so these two calls must stay in this order.
			resultHolder.count = activity.zhiyueModel.getUserActivitysManager().loadUserActivitiesMore(this.userId, this.type, 20);
			resultHolder.result = activity.zhiyueModel.getUserActivitysManager().getActivities(this.userId, this.type);
		}

	}
}
