/*
 * Owns one ActivityPresenter per footer slot and switches the activity between them. The
 * constructor binds a presenter to slots 0–5, 13, 14 and 16–20 from views in the layout and hides
 * them all. Slots 6–12 and 15 stay null, so dispatch runs 8–12 and 15 as NavigationHandler actions
 * and ignores 6 and 7. For a filled slot, dispatch either activates the presenter and hides the
 * rest, or, when allowsEditing fails, opens login slot 5 with a PendingSelection that
 * LoginSuccessCallback later replays. Lifecycle and key events go to the presenter at
 * currentIndex, and every forwarding method skips index 21.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.ApiConstants;
import com.dormevio.zhiyue.android.utils.ApiConstants.ApiRequestBuilder.LoginSource;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainFragment;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingController;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter.NavItem;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreNavView;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityController;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetController;
import com.dormevio.zhiyue.android.view.activity.presenter.ActivityPresenter;
import com.dormevio.zhiyue.android.view.activity.sp.ServiceProviderFragment;
import com.dormevio.zhiyue.android.view.activity.sp.SpCategoryController;
import com.dormevio.zhiyue.android.view.activity.vip.LoginController;
import com.dormevio.zhiyue.android.view.activity.vip.VipProfileController;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuController;
import com.dormevio.zhiyue.android.view.navigation.handler.NavigationHandler;

import java.util.List;

public class FixNavController {
	/**
	 * Indexed by slot number. With 21 entries the valid slots are 0–20, and the methods below
	 * treat 21, one past the end, as meaning no presenter.
	 */
	public ActivityPresenter managers[] = new ActivityPresenter[21];

	ColumnResolver columnResolver;
	FixNavFooter navHost;

	/**
	 * These bases are static, so the constructor's reassignment from baseValue applies to every
	 * FixNavController. They are spaced 100 apart; for example, baseValue 1000 gives mainBase 1100
	 * and spBase 1700.
	 */
	static int mainBase = 100;
	static int communityBase = 200;
	static int vipBase = 300;
	static int chattingBase = 400;
	static int extraBase = 500;
	static int loginBase = 600;
	static int spBase = 700;
	static int streetBase = 800;
	static int groupBase = 900;

	/**
	 * Starts at 0, the int default. dispatch sets it to the chosen slot before activation is
	 * attempted and before any login redirect.
	 */
	int currentIndex;
	// 退出应用程序需要
	long lastBackPressTime = 0;
	final Activity activity;

	public FixNavController(Activity activity, MainHost host,final List<ClipMeta> appsList,FixNavFooter navHost, int baseValue) {
		this.activity = activity;
		this.navHost = navHost;

		// These lines run before any presenter is built, so each constructor below receives the
		// new base.
		mainBase = baseValue + 100;
		communityBase = baseValue + 200;
		vipBase = baseValue + 300;
		chattingBase = baseValue + 400;
		extraBase = baseValue + 500;
		loginBase = baseValue + 600;
		spBase = baseValue + 700;
		streetBase = baseValue + 800;
		groupBase = baseValue + 900;

		// ColumnResolver only scans appsList at this point. Its methods read managers, so they
		// work only after this constructor has filled the slots.
		columnResolver = new ColumnResolver(host,appsList);
		
		String allStreetId = "";
		String allGroupId = "";
		String allGroupName = "";
		// If several columns share type 21 or 23, the last one wins. If there are none, the
		// variables keep their initial values.
		for (ClipMeta columnApp:appsList) {
			if (columnApp.getColumnType() == 21) {
				allStreetId = columnApp.getId();
			}else if(columnApp.getColumnType() == 23){
				allGroupId = columnApp.getId();
				allGroupName = columnApp.getName();
			}
		}

		View mainFrame = activity.findViewById(R.id.main_frame_manager);
		ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
		// Slot 0 is the only presenter given the MainHost and the left menu. ColumnResolver reads
		// its controller and navigation helper when the first tab is 0.
		MainActivityController mainManager = new MainActivityController(activity, mainFrame,
				FixNavController.mainBase);
		mainManager.setController(host);
		mainManager.setRightMenuEnabled(false);
		mainManager.setSwipeEnabled(false);
		mainManager.setLeftMenuEnabled(true);
		managers[0] = mainManager;

		View topic = activity.findViewById(R.id.main_frame_topic);
		TopicMainFragment topicManager = new TopicMainFragment(activity, topic);
		managers[19] = topicManager;

		View nearby = activity.findViewById(R.id.main_frame_suggestion);
		MainActivityController nearbyManager = new MainActivityController(activity, nearby);
		nearbyManager.resetMenuState();
		managers[20] = nearbyManager;

		View communityManager = activity.findViewById(R.id.community_manager);
		managers[1] = new CommunityController(activity, communityManager,
				FixNavController.communityBase);

		View districtManager = activity.findViewById(R.id.district_manager);
		// Slot 13 keeps the MainHost as its feed item, and ColumnResolver returns that item, and
		// this slot's grid navigator, when the first tab is 13.
		managers[13] = new DistrictMenuController(
				activity, districtManager);
		((DistrictMenuController) managers[13]).setFeedItem(host);

		View diverseStreetManager = activity.findViewById(R.id.street_manager);
		managers[16] = new StreetController(activity, diverseStreetManager,
				FixNavController.streetBase, allStreetId,allGroupName,false);
		
		View districtStreetManager = activity.findViewById(R.id.group_manager);
		managers[17] = new StreetController(activity, districtStreetManager,
				FixNavController.groupBase, allGroupId,allGroupName,true);

		View vipManager = activity.findViewById(R.id.vip_profile_manager);
		managers[2] = new VipProfileController(activity, vipManager,
				FixNavController.vipBase);

		View chattingManager = activity.findViewById(R.id.chatting_manager);
		managers[3] = new ChattingController(activity, chattingManager,
				FixNavController.chattingBase);

		View spManager = activity.findViewById(R.id.sp_manager);
		managers[14] = new SpCategoryController(activity, spManager,
				FixNavController.spBase);

		View serviceProviderManager = activity.findViewById(R.id.sa_manager);
		// Slots 14 and 18 both receive spBase.
		managers[18] = new ServiceProviderFragment(activity, serviceProviderManager,
				FixNavController.spBase);

		// extra
		View extraManager = activity.findViewById(R.id.more_manager);
		managers[4] = new MoreNavView(activity, extraManager);

		// login manager
		View loginManager = activity.findViewById(R.id.login_manager);
		managers[5] = new LoginController(activity, loginManager,
				FixNavController.loginBase);

		// With every presenter hidden here, nothing is visible until dispatch calls showOnly. Null
		// slots are skipped.
		for (ActivityPresenter manager : managers) {
			if(manager != null){
				manager.setHeaderVisible(false);
				manager.setFooterVisible(false);
				manager.setVisible(false);
			}
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}
	
	public int getFirstTabIndex() {
		return columnResolver.getFirstTabIndex();
	}

	public MainHost getColumnHost() {
		return columnResolver.getCurrentColumn();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results reach only the current presenter, and only when shouldHandleBack is true, the
		// same check tryActivate uses to skip inflating a presenter.
		if (currentIndex != 21) {
			ActivityPresenter manager = managers[currentIndex];

			if (manager.shouldHandleBack()) {
				manager.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The current presenter sees the key first, and the back handling below runs only if it
		// declines.
		if (this.currentIndex != 21) {
			handled = managers[currentIndex].handleKeyDown(keyCode, event);
			if (handled) {
				return handled;
			}
		}

		// On back key-down outside embedded mode, an open overlay is closed first. Otherwise a
		// first press shows the quit tip and a second press within 2000 ms exits. Because
		// lastBackPressTime starts at 0, the very first press always shows the tip. For example,
		// presses at t and t+1500 ms exit, while presses at t and t+2500 ms show the tip twice.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN && !((ZhiyueApplication) activity.getApplication())
				.isEmbedded()) {
			boolean returned = false;
			if (((FixNavActivity) activity).getOverlayView().isShowing()) {
				((FixNavActivity) activity).getOverlayView().setVisible(false);
				returned = true;
			} else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtils.showQuitTip(activity);
				lastBackPressTime = System.currentTimeMillis();
				returned = true;
			} else {
				((ZhiyueApplication) activity.getApplication()).exitApp();
				ZhiyueApplication.appInstance.getSessionCache().clear();
				returned = true;
					
			}
			// All three back branches return true, so the key counts as handled.
			return returned;
		}
		return false;
	}

	public void onResume() {
		if (currentIndex != 21) {
			// A current presenter that still passes allowsEditing, the check dispatch uses to gate
			// login, just reloads its data. One that fails it is replaced by slot 13 and the
			// footer's default tab, with a visit tracked for slots 3 and 2.
			boolean editing = managers[currentIndex].allowsEditing();
			if (editing) {
				managers[currentIndex].showData(null, true);
			} else {
				if (3 == currentIndex) {
					TrackUtils.track(ApiConstants.ApiRequestBuilder.build(LoginSource.NEIGHBOR, ""));
				} else if(2 == currentIndex){
					TrackUtils.track(ApiConstants.ApiRequestBuilder.build(LoginSource.ME, ""));
				}
				navigate(13,null);
				// Runs after navigate so the footer's checked tab is reset to match.
				selectDefaultTab();
			}
		}
	}

	public void onPause() {
		if (currentIndex != 21) {
			managers[currentIndex].onPause();
		}
	}

	public void onDestroy() {
		for (ActivityPresenter manager : managers) {
			if(manager != null){
				if (manager.shouldHandleBack()) {
					manager.onDestroy();
				}
			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (currentIndex != 21)
			managers[currentIndex].onSaveInstanceState(outState);
	}

	public void finish() {
		if (currentIndex != 21)
			managers[currentIndex].finish();
	}

	public ActivityPresenter getCurrentManager() {
		return currentIndex != 21 ? managers[currentIndex]
				: null;
	}

	/**
	 * Index 21 gives null. Any other index is read straight from the array, so it must lie in
	 * 0–20, and the slot may still be empty.
	 */
	public ActivityPresenter getManager(int index) {
		return index != 21 ? managers[index] : null;
	}
	public NavigationHandler getNavigationBar() {
		return columnResolver.getNavigationBar();
	}

	public void navigate(int index, Object payload) {
		dispatch(index, payload, null);
	}

	public void dispatch(int index, Object payload, Bundle savedInstanceState) {
		// Resolved on every call, even when the index goes to a presenter, so the presenter at the
		// first tab slot must exist.
		NavigationHandler navigationBar = getNavigationBar();
		switch (index) {
		case 12:
			navigationBar.openShop();
			break;

		case 10:
			navigationBar.openPost();
			break;

		// Cases 11 and 8 cast payload to ClipMeta and read it at once, so callers must pass a
		// non-null ClipMeta. None of the action cases change currentIndex.
		case 11:
			navigationBar.openQrScan(((ClipMeta) payload).getUrl(),
					((ClipMeta) payload).getId(), ((ClipMeta) payload).getName());
			break;

		case 8:
			ClipMeta meta = (ClipMeta) payload;
			navigationBar.openPlugin(meta.getUrl(), meta.getId(),meta.getName(), meta.getTemplate());
			break;

		case 9:
			navigationBar.openSearch();
			break;

		case 15:
			navigationBar.shareApp(null);
			break;

		default:
			// Slots without a presenter, such as 6 and 7, fall through with no effect.
			if (managers.length > index && managers[index] != null) {
				this.currentIndex = index;
				ActivityPresenter currentManager = managers[currentIndex];
				// allowsEditing decides between activating the slot and redirecting to login.
				if (currentManager.allowsEditing()) {
					if (currentManager == null
							|| !this.tryActivate(currentManager, payload, savedInstanceState)) {
						// If activation fails, the user sees a toast and the previously shown
						// presenter stays visible, although currentIndex already names the new
						// slot.
						ToastUtils.showToast(activity, "");
						return;
					} else {
						this.showOnly(currentManager);
					}

					// Slot 0 takes payload as its new MainHost. Going to any other slot re-enables
					// swipe on slot 0 when slot 0 is the first tab.
					if (index == 0) {
						((MainActivityController) currentManager)
								.onControllerChanged((MainHost) payload);
					} else {
						if (columnResolver.firstTabIndex == 0)
							((MainActivityController) managers[columnResolver.firstTabIndex])
									.enableMenuSwipe();
					}

					// Slot 5 expects a PendingSelection payload. Wrapping it in a
					// LoginSuccessCallback lets a successful login replay the original request.
					if (index == 5) {
						PendingSelection request = (PendingSelection) payload;
						((LoginController) currentManager)
								.setSuccessCallback(new LoginSuccessCallback(this,request));
					} else if (index == 2) {
						((VipProfileController) currentManager).setSuccessCallback(
								new VipSuccessCallback(this,index,payload));
					}
				} else {
					//登录时统计页面访问行为
					if (3 == index) {
						TrackUtils.track(ApiConstants.ApiRequestBuilder.build(LoginSource.NEIGHBOR, ""));
					} else if(2 == index){
						TrackUtils.track(ApiConstants.ApiRequestBuilder.build(LoginSource.ME, ""));
					}
					// For example, navigate(2, p) failing the check tracks a ME visit and becomes
					// navigate(5, PendingSelection(2, p)). When fireLoginCallback runs with slot 5
					// current, navigate(2, p) is tried again.
					navigate(5, new PendingSelection(index, payload));
				}
			}
			break;
		}
	}

	/**
	 * This is a non-static inner class, so creating one needs a FixNavController instance, as
	 * VipSuccessCallback's owner.new shows. payload is package-private so LoginSuccessCallback can
	 * read it.
	 */
	public class PendingSelection {
		public PendingSelection(int index, Object payload) {
			this.index = index;
			this.payload = payload;
		}

		public final int index;
		final Object payload;
	}

	private void selectDefaultTab() {

		ClipMetaList clipMetaList = ZhiyueApplication.getAppLike().getAppModel()
				.getAppClips();
		// Does nothing when the app has no clips or there is no footer host. Otherwise
		// getCurrentItem must return an item, because its type is read directly.
		if (clipMetaList != null && clipMetaList.size() > 0) {
			// 重置底部导航的选中标签
			if (navHost != null) {
				NavItem item = navHost.getCurrentItem();
				int type = item.getType();
				
				navHost.uncheckType(type);

				// Prefers the footer tab of type 13. Without one, it checks type 0 and also shows
				// slot 0.
				if (navHost.hasItemOfType(13)) {
					navHost.checkType(13);
				} else {
					navHost.checkType(0);
					navigate(0,null);
				}

			}

		}
	}

	public void resumeActive() {
		// Re-sends onShow to each visible presenter. Right after showOnly, that is at most the one
		// it showed.
		for (ActivityPresenter manager : managers) {
			if(manager != null && manager.isVisible()){
				manager.onShow();
			}
		}
	}

	private boolean tryActivate(ActivityPresenter activityPresenter, Object data, Bundle savedInstanceState) {
		// When shouldHandleBack is true, the presenter is shown at once with showData(data, true).
		// Otherwise its stub is first inflated with the saved state and then shown with false. A
		// failed inflation returns false so that dispatch shows its toast.
		boolean stub = activityPresenter.shouldHandleBack();
		if (stub) {
			activityPresenter.showData(data, true);
			return true;
		} else {
			if(activityPresenter.inflateStub(savedInstanceState,data)){
				activityPresenter.showData(data, false);
				return true;
			}
			return false;
		}
	}


	/**
	 * Presenters that are already hidden are not paused again. Only visible presenters other than
	 * the target get onPause and then setVisible(false).
	 */
	private void showOnly(ActivityPresenter activityPresenter) {
		for (ActivityPresenter manager : managers) {
			if (manager == null)
				continue;
			if (manager != activityPresenter) {
				if (manager.isVisible()) {
					manager.onPause();
					manager.setVisible(false);
				}
			} else {
				activityPresenter.setVisible(true);
			}
		}
	}

	class ColumnResolver {
		/**
		 * 21 marks that no column type matched. The constructor replaces it, so afterwards it is 0
		 * or 13.
		 */
		int firstTabIndex = 21;
		MainHost fallbackColumn;

		ColumnResolver(MainHost fallbackColumn,final List<ClipMeta> appsList) {
			
			// 按栏目类型确定首个标签页
			for (ClipMeta columnApp:appsList) {
				// The first matching column decides. For example, types [5, 18, 12] give 13
				// because 18 comes before 12, and no match falls back to slot 0.
				if (columnApp.getColumnType() == 38
						|| columnApp.getColumnType() == 12) {
					firstTabIndex = 0;
					break;
				}else if(columnApp.getColumnType() == 18){
					firstTabIndex = 13;
					break;
				}
			}
			
			if (firstTabIndex == 21)
				firstTabIndex = 0;

			this.fallbackColumn = fallbackColumn;
		}
		
		/**
		 * Slot 0 yields its controller's MainHost and slot 13 its feed item. Any other index uses
		 * fallbackColumn.
		 */
		public MainHost getCurrentColumn() {
			MainHost column = null;
			switch (firstTabIndex) {
				case 0:
					column = ((MainActivityController)managers[firstTabIndex])
							.getController();
					break;
				case 13:
					column = ((DistrictMenuController)managers[firstTabIndex]).getFeedItem();
					break;
				default: column = fallbackColumn; break;
			}
			return column;
		}
		
		public int getFirstTabIndex() {
			return firstTabIndex;
		}
		
		/**
		 * Any index other than 13 is cast to MainActivityController.
		 */
		public NavigationHandler getNavigationBar() {
			NavigationHandler nh;
			switch (firstTabIndex) {
				case 13:
					nh = ((DistrictMenuController)managers[firstTabIndex]).getGridNavigator();
					break;
				default:
					nh = ((MainActivityController)managers[firstTabIndex]).getNavigationHelper();
					break;
			}
			return nh;
		}
	}

	public void fireLoginCallback() {
		// Acts only while the login slot is current and a callback has been set.
		if (currentIndex == 5) {
			LoginController.SuccessCallback callback = ((LoginController) managers[5])
					.getSuccessCallback();
			if (callback != null) {
				callback.onSuccess();
			}
		}
	}
}
