/*
 * Builds the service form, loads the member's provider record and, when editing, the service; then
 * submits the form as an edit or as a new service. onCreateView binds the views and listeners,
 * takes the category from the intent and starts the provider load; initData, which needs
 * providerMeta, then loads the edited service. Listeners store choices in fields (category_id,
 * serviceTimeType, comeToProvider, serviceRadius, changeConfirmed) that formFields reads.
 * SubmitHelper saves an edit directly, or counts the provider's services, stops a member who is
 * not VIP at the limit, creates the service and passes it to onProductCreated, which saves the
 * images on it. Its running flag blocks double submits until onVipDialogClosed or onSubmitFailed
 * clears it.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.listeners.IdNameSelector;
import com.dormevio.zhiyue.android.model.ServiceProviderManager;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ImageCountTracker;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;
import com.dormevio.zhiyue.android.view.service.ServiceProviderApi;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The form to publish a service or edit one (the activity's product id): category, title,
 * images, description, days and hours, service mode, area and price. The member's provider
 * record loads first; a member who is not VIP may publish FREE_PRODUCT_LIMIT services.
 */
public class ServiceProductEditFragment extends Fragment {

    /**
     * Intent extra keys, read from the host activity's intent rather than from fragment arguments.
     */
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_CATEGORY_NAME = "categoryName";
    /**
     * A member who is not VIP and already has 1 service gets the VIP dialog instead of a new
     * service (1 >= 1).
     */
    static final int FREE_PRODUCT_LIMIT = 1;
    /**
     * The cap given to each of the two image trackers, for product images and description images
     * alike.
     */
    static final int IMAGE_LIMIT = 9;
    /**
     * Request codes for the image picker; onActivityResult tells the two image lists apart by
     * these, and the category picker uses 6.
     */
    static final int REQUEST_PRODUCT_IMAGE = 7;
    static final int REQUEST_DESCRIPTION_IMAGE = 8;

    /** Asks before a field of a published service is changed. */
    class EditConfirmDialog extends Dialog {
        final ServiceProductEditFragment fragment;
        /**
         * The field whose tap opened the dialog.
         */
        final View fieldView;

        EditConfirmDialog(Context context, View fieldView) {
            super(context);
            this.fragment = ServiceProductEditFragment.this;
            this.fieldView = fieldView;
            setContentView(R.layout.service_product_edit_confirm);
            findViewById(R.id.btn_spp_confirm_ok).setOnClickListener(new AddressDialogConfirmListener(this, fragment));
            findViewById(R.id.btn_spp_confirm_cancel).setOnClickListener(new AddressDialogCancelListener(this, fragment));
        }
    }

    /** Tells a member who is not VIP that the free services are used up. */
    class VipLimitDialog extends Dialog {
        final ServiceProductEditFragment fragment;

        VipLimitDialog(Context context) {
            super(context);
            this.fragment = ServiceProductEditFragment.this;
            setContentView(R.layout.service_product_vip_limit);
            findViewById(R.id.btn_spp_vip_ok).setOnClickListener(new ChoiceDialogConfirmListener(this, fragment));
            findViewById(R.id.btn_spp_vip_cancel).setOnClickListener(new ChoiceDialogCancelListener(this, fragment));
            findViewById(R.id.btn_spp_vip_upgrade).setOnClickListener(new VipUpgradeClickListener(this, fragment));
        }
    }

    /** Checks the form, then saves the edited service or publishes a new one. */
    class SubmitHelper {
        /**
         * Set when a submit starts and checked first, so further taps do nothing until one of the
         * callbacks clears it.
         */
        boolean running;

        void submit() {
            // Nothing is sent until the provider has loaded, since formFields and the product
            // count both read providerMeta.
            if (running || providerMeta == null) {
                return;
            }
            // Category and title are the only required fields; everything else goes out as entered
            // or with its default.
            if (StringUtils.isBlank(category_id) || StringUtils.isBlank(titleText.getText().toString())) {
                ToastUtils.showTextRes(getActivity(), R.string.service_product_incomplete);
                return;
            }
            running = true;
            // The fields are captured once here, so the edit path and the later create path send
            // the same snapshot even if the form changes meanwhile.
            final JSONObject fields = formFields();
            final ServiceProviderManager manager = ZhiyueApplication.getInstance().getZhiyueModel()
                    .getServiceProviderManager();
            // A loaded product means editing: the fields are saved onto its id, with no count or
            // VIP check.
            if (product != null) {
                new ActionHelper<ActionMessage>() {
                    @Override
                    protected void query(QueryResult result) throws Exception {
                        result.result = manager.saveProduct(product.getProduct_id(), fields);
                    }
                }.setCallback(new ServiceProductActionCallback(ServiceProductEditFragment.this)).execute();
                return;
            }
            // Read before the count call; a null user is treated as not VIP below.
            final User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
            new ActionHelper<Integer>() {
                @Override
                protected void query(QueryResult result) throws Exception {
                    result.result = manager.countProducts(providerMeta.getProvider_id());
                }
            }.setCallback(new ActionHelper.ActionCallback<Integer>() {
                @Override
                public void onBegin() {
                }

                @Override
                public void handle(Exception e, Integer count, int tag) {
                    // The limit applies only when the count succeeded; if counting fails, the
                    // create goes ahead anyway.
                    if (e == null && (user == null || !user.isVip()) && count >= FREE_PRODUCT_LIMIT) {
                        // running stays true here; it is cleared by onVipDialogClosed.
                        new VipLimitDialog(getActivity()).show();
                        return;
                    }
                    new ActionHelper<CreateProductRespMeta>() {
                        @Override
                        protected void query(QueryResult result) throws Exception {
                            // The create callback gets the submit button as well as the fragment.
                            result.result = manager.createProduct(fields);
                        }
                    }.setCallback(new ServiceProductCreateCallback(ServiceProductEditFragment.this, submitButton))
                            .execute();
                }
            }).execute();
        }
    }

    View contentView;
    View loadingView;
    View submitButton;
    TextView categoryText;
    EditText titleText;
    EditText descriptionText;
    TextView startTimeText;
    TextView endTimeText;
    TextView serviceTimeFromText;
    TextView serviceTimeToText;
    CheckBox workDayCheck;
    CheckBox weekendCheck;
    CheckBox allDaysCheck;
    CompoundButton comeToProviderCheck;
    CompoundButton notComeToProviderCheck;
    CompoundButton anyServiceModeCheck;
    CompoundButton defaultOptionButton;
    CompoundButton firstOptionButton;
    CompoundButton secondOptionButton;
    TextView serviceRadiusText;
    SwitchView priceSwitch;
    EditText priceText;
    ImageCountTracker productImageTracker;
    ImageCountTracker descriptionImageTracker;
    final int firstOptionValue = 2;
    final int secondOptionValue = 1;
    final int workDayOption = ProductMeta.SERVICE_IN_WORK_DAY;
    /**
     * One helper for the fragment's lifetime, so its running flag carries across taps.
     */
    final SubmitHelper submitHelper = new SubmitHelper();

    /**
     * Null until the provider load sets it; submit returns early and initData cannot run while it
     * is null.
     */
    ProviderMeta providerMeta;
    /**
     * Null for a new service; once set, submit takes the edit path and the category tap asks for
     * confirmation first.
     */
    ProductMeta product;
    /**
     * Starts from the intent extra and is replaced when the category picker returns.
     */
    String category_id;
    int telPublic;
    /**
     * Stays null until an area is chosen; formFields sends "0" in that case.
     */
    String serviceRadius;
    /**
     * Defaults to all days; the day listeners overwrite it through applyServiceDays.
     */
    int serviceTimeType = ProductMeta.SERVICE_IN_ALL_DAY;
    /**
     * Defaults to 0, the value the any-mode button sets.
     */
    int comeToProvider;
    /**
     * Set once through applyConfirmedChange; after that, category taps go straight to the picker
     * without the dialog.
     */
    boolean changeConfirmed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_product_edit, container, false);
        contentView = view.findViewById(R.id.sv_spp_content);
        loadingView = view.findViewById(R.id.pb_spp_loading);
        submitButton = view.findViewById(R.id.btn_spp_submit);
        categoryText = (TextView) view.findViewById(R.id.tv_spp_category);
        titleText = (EditText) view.findViewById(R.id.et_spp_title);
        descriptionText = (EditText) view.findViewById(R.id.et_spp_desc);
        // Each of the two time labels is held under two names; formFields reads the start and end
        // names.
        serviceTimeFromText = startTimeText = (TextView) view.findViewById(R.id.tv_spp_time_from);
        serviceTimeToText = endTimeText = (TextView) view.findViewById(R.id.tv_spp_time_to);
        workDayCheck = (CheckBox) view.findViewById(R.id.cb_spp_work_day);
        weekendCheck = (CheckBox) view.findViewById(R.id.cb_spp_weekend);
        allDaysCheck = (CheckBox) view.findViewById(R.id.cb_spp_all_days);
        // As with the times, each service-mode button is held under two names; the option names
        // carry the check listeners.
        defaultOptionButton = anyServiceModeCheck = (CompoundButton) view.findViewById(R.id.cb_spp_mode_any);
        firstOptionButton = comeToProviderCheck = (CompoundButton) view.findViewById(R.id.cb_spp_mode_come);
        secondOptionButton = notComeToProviderCheck = (CompoundButton) view.findViewById(R.id.cb_spp_mode_visit);
        serviceRadiusText = (TextView) view.findViewById(R.id.tv_spp_radius);
        priceSwitch = (SwitchView) view.findViewById(R.id.sv_spp_price);
        priceText = (EditText) view.findViewById(R.id.et_spp_price);
        // The price switch starts on, so a typed price is sent unless the user turns it off.
        priceSwitch.setState(true);
        productImageTracker = new ImageCountTracker(IMAGE_LIMIT, new ProductImageLimitListener(this));
        descriptionImageTracker = new ImageCountTracker(IMAGE_LIMIT, new DescriptionImageLimitListener(this));

        String productId = getActivity().getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        // A new service opens the category picker directly; an edited one gets the field listener
        // that the area label also uses.
        categoryText.setOnClickListener(StringUtils.isBlank(productId) ? new OpenCategoryClickListener(this)
                : new ProductFieldClickListener(this));
        serviceRadiusText.setOnClickListener(new ProductFieldClickListener(this));
        contentView.setOnTouchListener(new ProductEditTouchListener(this));
        startTimeText.setOnClickListener(new StartTimePickerClickListener(this));
        endTimeText.setOnClickListener(new EndTimePickerClickListener(this));
        workDayCheck.setOnCheckedChangeListener(new ServiceTimeCheckedListener(this));
        // Ticking weekend clears work day and all days; ticking all days clears work day and
        // weekend. Unticking a box changes nothing.
        weekendCheck.setOnCheckedChangeListener(new DayCheckListener(workDayCheck, allDaysCheck,
                ProductMeta.SERVICE_IN_WEEKEND_DAY));
        allDaysCheck.setOnCheckedChangeListener(new DayCheckListener(workDayCheck, weekendCheck,
                ProductMeta.SERVICE_IN_ALL_DAY));
        firstOptionButton.setOnCheckedChangeListener(new FirstOptionCheckListener(this));
        secondOptionButton.setOnCheckedChangeListener(new SecondOptionCheckListener(this));
        // Any-mode clears the two specific modes and stores 0; unticking it stores nothing.
        defaultOptionButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    firstOptionButton.setChecked(false);
                    secondOptionButton.setChecked(false);
                    selectOption(0);
                }
            }
        });
        view.findViewById(R.id.btn_spp_add_image).setOnClickListener(new ImagePickClickListener(REQUEST_PRODUCT_IMAGE));
        view.findViewById(R.id.btn_spp_add_desc_image)
                .setOnClickListener(new ImagePickClickListener(REQUEST_DESCRIPTION_IMAGE));
        submitButton.setOnClickListener(new SaveProductClickListener(this));

        // The category comes from the intent at first, so a form opened from a category starts
        // with it filled.
        category_id = getActivity().getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        categoryText.setText(getActivity().getIntent().getStringExtra(EXTRA_CATEGORY_NAME));
        final ZhiyueApplication application = ZhiyueApplication.getInstance();
        final User user = application.getZhiyueModel().getUser();
        new ActionHelper<ProviderRespMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // With no user, an empty member id is sent.
                result.result = application.getZhiyueModel().getServiceProviderManager()
                        .getProviderOfMember(user != null ? user.getId() : "", application.getAppId());
            }
        }.setCallback(new ProviderEditLoadCallback(this)).execute();
        return view;
    }

    /** The provider has loaded: the service being edited loads into the form. */
    void initData() {
        // Runs only after the provider has loaded, because the product request needs the provider
        // id.
        String productId = getActivity().getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        if (StringUtils.isNotBlank(productId)) {
            new ServiceProviderApi(ZhiyueApplication.getInstance()).getProduct(providerMeta.getProvider_id(), productId,
                    new ServiceProductLoadCallback(this));
        }
    }

    void selectOption(int value) {
        // Only stored here; formFields sends it as "come_to_provider".
        comeToProvider = value;
    }

    void applyServiceDays(int option) {
        // Only stored here; formFields sends it as "service_time_type".
        serviceTimeType = option;
    }

    /** A field of the form was tapped: the category (asked first for a published service) or the area. */
    void onFieldClick(View view) {
        if (view.getId() == R.id.tv_spp_category) {
            // For an edited service, only the first category tap shows the dialog; once a change
            // is confirmed, later taps go straight to the picker.
            if (product != null && !changeConfirmed) {
                new EditConfirmDialog(getActivity(), view).show();
            } else {
                // Request code 6 is the one onActivityResult reads the chosen category for.
                ServiceSelectCategoryActivity.start(this, 6, SubjectTypeFragment.subjectType);
            }
        } else if (view.getId() == R.id.tv_spp_radius) {
            new ActionHelper<List<IdNameMeta>>() {
                @Override
                protected void query(QueryResult result) throws Exception {
                    result.result = ZhiyueApplication.getInstance().getZhiyueModel().getServiceProviderManager()
                            .getServiceRanges(ZhiyueApplication.getInstance().getAppId());
                }
            }.setCallback(new ActionHelper.ActionCallback<List<IdNameMeta>>() {
                @Override
                public void onBegin() {
                }

                @Override
                public void handle(Exception e, List<IdNameMeta> ranges, int tag) {
                    // Nothing is shown when the ranges failed to load or the fragment is no longer
                    // attached.
                    if (ranges != null && getActivity() != null) {
                        new IdNameSelector(getActivity(), ranges, new ServiceAreaSelectListener(
                                ServiceProductEditFragment.this)).show();
                    }
                }
            }).execute();
        }
    }

    void applyConfirmedChange() {
        changeConfirmed = true;
    }

    void onVipDialogClosed() {
        // Closing the VIP dialog clears the guard so the user can try again.
        submitHelper.running = false;
    }

    void onSubmitFailed() {
        // A failed save or create clears the guard as well.
        submitHelper.running = false;
    }

    /** The new service is out: its images are saved on it, then the form closes. */
    void onProductCreated(int productId) {
        final String id = String.valueOf(productId);
        final JSONObject images = new JSONObject();
        try {
            // Both image lists are sent again in a separate save on the new id, after the create
            // that already carried them in formFields.
            images.put("product_id", id).put("product_images", imageArray(productImageTracker))
                    .put("description_images", imageArray(descriptionImageTracker));
        } catch (Exception e) {
            // Only JSON building can throw here; it is rethrown unchecked because the method
            // declares nothing.
            throw new IllegalStateException(e);
        }
        new ActionHelper<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().getServiceProviderManager()
                        .saveProduct(id, images);
            }
        }.setCallback(new ServiceProductActionCallback(this)).execute();
    }

    JSONObject formFields() {
        try {
            // Text fields go out untrimmed as typed; only the price is trimmed.
            JSONObject fields = new JSONObject().put("appId", ZhiyueApplication.getInstance().getAppId())
                    .put("provider_id", providerMeta.getProvider_id()).put("category_id", category_id)
                    .put("title", titleText.getText().toString())
                    .put("description", descriptionText.getText().toString()).put("tel_public", telPublic)
                    .put("service_time_from", startTimeText.getText().toString())
                    .put("service_time_to", endTimeText.getText().toString())
                    .put("service_time_type", serviceTimeType).put("come_to_provider", comeToProvider)
                    .put("service_radius", serviceRadius == null ? "0" : serviceRadius);
            String price = priceText.getText().toString().trim();
            // The price is -1 when the switch is off, the field is empty or the text does not
            // parse; for example "12.5" gives 12.5 and "abc" gives -1.
            double priceValue = -1;
            if (priceSwitch.getState() == SwitchView.STATE_ON && price.length() > 0) {
                try {
                    priceValue = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    priceValue = -1;
                }
            }
            fields.put("price", priceValue);
            fields.put("product_images", imageArray(productImageTracker))
                    .put("description_images", imageArray(descriptionImageTracker));
            return fields;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each image URL becomes {"image": url}, in the tracker's order; an empty tracker gives an
     * empty array.
     */
    static JSONArray imageArray(ImageCountTracker tracker) throws Exception {
        JSONArray array = new JSONArray();
        for (String url : tracker.getImageUrls()) {
            array.put(new JSONObject().put("image", url));
        }
        return array;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or a result with no data, leaves the form as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 6) {
            category_id = data.getStringExtra(SubjectTypeFragment.EXTRA_CATEGORY_ID);
            categoryText.setText(data.getStringExtra(SubjectTypeFragment.EXTRA_CATEGORY_NAME));
        } else if (requestCode == REQUEST_PRODUCT_IMAGE && data.getData() != null) {
            productImageTracker.addImage(data.getData().toString());
        } else if (requestCode == REQUEST_DESCRIPTION_IMAGE && data.getData() != null) {
            descriptionImageTracker.addImage(data.getData().toString());
        }
    }

    /** Weekend or all days: clears the other boxes and keeps the days. */
    class DayCheckListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * The two boxes this one clears when it is ticked, and the day option it stores.
         */
        final CheckBox other1;
        final CheckBox other2;
        final int option;

        DayCheckListener(CheckBox other1, CheckBox other2, int option) {
            this.other1 = other1;
            this.other2 = other2;
            this.option = option;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            if (checked) {
                other1.setChecked(false);
                other2.setChecked(false);
                applyServiceDays(option);
            }
        }
    }

    /** Picks an image from the device for the product or description images. */
    class ImagePickClickListener implements View.OnClickListener {
        final int requestCode;

        ImagePickClickListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onClick(View v) {
            // Any app that can return an image may answer; the result comes back to
            // onActivityResult with this listener's request code.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
        }
    }
}
