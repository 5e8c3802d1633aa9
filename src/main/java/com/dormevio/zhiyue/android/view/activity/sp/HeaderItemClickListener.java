/*
 * Click handler for one banner image in the service home header. The image entity's link type
 * decides the action: an in-app browser for a web link, the service detail screen for a service
 * id, the fragment's clip view for an article collection, or a user profile for a user id. Only
 * the service detail case records a tracking event.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.service.ArticleLinkFactory;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeaderItemClickListener implements View.OnClickListener {

    final SpCallHomeHeader.DataEntity.ImageListEntity entity;
    final int position;
    final ServiceProviderFragment.HeaderHolder holder;

    HeaderItemClickListener(ServiceProviderFragment.HeaderHolder holder, SpCallHomeHeader.DataEntity.ImageListEntity entity, int position) {
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Link types 1 to 4 each have a branch. Any other value falls to default, and the click
        // does nothing besides the tracing calls.
        int linkType = this.entity.getLinkType();
        String link = this.entity.getLink();
        Intent intent = null;
        switch (linkType) {
            case 1:// h5内部链接
                intent = new Intent(this.holder.fragment.activity, InternalBrowser.class);
                intent.putExtra("url", link);
                this.holder.fragment.activity.startActivity(intent);
                break;
            case 2:// entityId 跳转到服务详情
                ServiceDetailInfoActivity.start(this.holder.fragment.activity, null, link);
                // The source event uses position + 1, so the first banner (index 0) is logged as
                // position 1.
                TrackUtils.logEvent(ArticleLinkFactory.sourceEvent(ArticleLinkFactory.SourceType.SERVICE, link, position + 1,
                        ArticleLinkFactory.ServiceType.CALL_SERVICE));
                break;
            case 3:// zt文章集 跳转原来的文章集
                this.holder.fragment.openClip(link);
                break;
            case 4:// userId 跳到用户主页
                // This branch takes the activity from getActivity(), while the other branches use
                // the fragment's activity field.
                UserProfileLauncher.startUserProfile(this.holder.fragment.getActivity(), link, false);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
