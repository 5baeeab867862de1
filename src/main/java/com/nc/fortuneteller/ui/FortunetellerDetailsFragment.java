/*
 * Shows one master's profile: a header with name, counts and avatar, a photo strip, skill and tag
 * lists, evaluations, and a bottom-sheet dialog of services to order. Loaded data arrives through
 * onDetailsLoaded, which stores six beans in fields and then runs updateMasterInfo,
 * updateServiceList(true) and updateEvaluationList. onViewCreated runs the same three updates with
 * resetSelection false, so a retained instance repaints from the fields it already holds. Follow
 * and order results come back as view callbacks that flip isFollow.data, adjust focusNum and
 * refresh the button. Login and order-detail screens report back through onActivityResult.
 */
package com.nc.fortuneteller.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.AbsMvpFragment;
import com.common.RouteNavigator;
import com.common.app.AppInfo;
import com.common.broadcast.AppBroadcasts;
import com.common.utils.DisplayUtils;
import com.common.utils.ImageLoader;
import com.common.utils.SpannableUtils;
import com.common.utils.statusbar.StatusBarHeightHelper;
import com.common.widget.SimpleDividerItemDecoration;
import com.common.widget.picturedialog.PictureDialog;
import com.core.bean.CreateOrderBean;
import com.core.bean.FollowResultBean;
import com.core.bean.MasterDetailInfoBean;
import com.core.bean.MasterDetailsAllImageBean;
import com.core.bean.MasterDetailsBean_v_1_4;
import com.core.bean.MasterEvaluationListBean;
import com.core.bean.MasterIsFollowBean;
import com.core.bean.MasterServiceBean;
import com.core.bean.OrderInfoBean;
import com.nc.fortuneteller.R;
import com.nc.fortuneteller.adapter.MaxEvaluationAdapter;
import com.nc.fortuneteller.adapter.ServiceAdapter;
import com.nc.fortuneteller.adapter.SkillAdapter;
import com.nc.fortuneteller.widgets.ServiceRecyclerView;
import com.nc.fortuneteller.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FortunetellerDetailsFragment extends AbsMvpFragment<FortunetellerDetailsPresenter> implements FortunetellerDetailsView {

	/**
	 * Caps the service dialog's list height at this many rows; initServiceDialog multiplies it by
	 * the row height dimension.
	 */
	private static final int MAX_SERVICE_VISIBLE_ITEMS = 6;
	/**
	 * Also the prefix of both argument keys, which keeps them apart from other entries in the same
	 * Bundle.
	 */
	static final String FRAGMENT_TAG_PREFIX = FortunetellerDetailsFragment.class.getName();
	private static final String ARG_USER_ID = FRAGMENT_TAG_PREFIX + ".user_id";
	private static final String ARG_SELECTED_SERVICE_ID = FRAGMENT_TAG_PREFIX + ".selected_service_id";

	private ImageView headImage;
	private ImageView headBackgroundImage;
	TextView nameText;
	TextView concernButton;
	TextView subtitleText;
	TextView answerNumText;
	TextView focusNumText;
	TextView commentsNumText;
	RecyclerView skillRecyclerView;
	ServiceRecyclerView serviceRecyclerView;
	View evaluationMoreButton;
	View emptyEvaluationView;
	View chatButton;
	TextView workAgeText;
	@SuppressWarnings("WeakerAccess")
	TagFlowLayout tagFlowLayout;
	NestedScrollView scrollView;
	View flowLayoutGroup;
	private ViewGroup photoGroup;
	TextView skillText;
	RecyclerView evaluationRecyclerView;
	ViewGroup detailGroup;
	private ImageView[] photoViews;
	private TextView[] authenticationTexts;
	private TextView photoMoreText;

	/**
	 * These six beans stay null until onDetailsLoaded, and every update method treats null as
	 * empty; because the instance is retained, they survive view recreation.
	 */
	MasterDetailsBean_v_1_4 masterDetails;
	MasterIsFollowBean isFollow;
	MasterDetailsAllImageBean allImages;
	MasterDetailInfoBean detailInfo;
	MasterServiceBean services;
	MasterEvaluationListBean evaluations;

	String userId;
	private String selectedServiceId;
	private Toolbar toolbar;
	/**
	 * The only service adapter: initServiceDialog attaches it to serviceRecyclerView, and
	 * updateServiceList reads it back through getAdapter().
	 */
	final ServiceAdapter serviceAdapter = new ServiceAdapter();
	BottomSheetDialog serviceDialog;

	/**
	 * Request code for the order-detail screen; login screens use the separate codes 33, 34 and
	 * 35, handled in onActivityResult.
	 */
	private static final int REQUEST_CHAT_ORDER = 1;

	/**
	 * Builds the bundle that onCreate reads; either value may be null, and getString then returns
	 * null.
	 */
	public static Bundle newArguments(String userId, String selectedServiceId) {
		final Bundle bundle = new Bundle();
		bundle.putString(ARG_USER_ID, userId);
		bundle.putString(ARG_SELECTED_SERVICE_ID, selectedServiceId);
		return bundle;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// The fragment must be given arguments, because getArguments() is dereferenced directly.
		// userId is set before super.onCreate and getPresenter(), since createPresenter builds the
		// presenter from it.
		final Bundle bundle = getArguments();
		userId = bundle.getString(ARG_USER_ID);
		selectedServiceId = bundle.getString(ARG_SELECTED_SERVICE_ID);
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		// A retained instance keeps the loaded beans across configuration changes, so only the
		// views are rebuilt and refilled in onViewCreated.
		setRetainInstance(true);//一旦创建了，后续就直接使用

		// Registers this fragment as the target of the FortunetellerDetailsView callbacks below.
		getPresenter().setView(this);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.menu_fortuneteller_details, menu);
		// The chat action is visible only in debug mode.
		if(!AppInfo.isDebugMode()) {
			menu.findItem(R.id.action_fortuneteller_details_chat).setVisible(false);
		}
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_fortuneteller_details, container, false);
	}

	@Override
	public void onDestroyView() {
		((AppCompatActivity) getActivity()).setSupportActionBar(null);
		super.onDestroyView();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if(item.getItemId() == R.id.action_fortuneteller_details_chat) {
			// Opens the private chat only after master details have loaded; the item counts as
			// handled either way.
			if(masterDetails!=null && masterDetails.data!=null) {
				RouteNavigator.openPrivateChat(getContext(), userId, null);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		headImage = view.findViewById(R.id.imgHead);
		headImage.setOnClickListener(new DebugClickListener(this));
		headBackgroundImage = view.findViewById(R.id.image_head_bg);
		nameText = view.findViewById(R.id.tvName);
		concernButton = view.findViewById(R.id.tvConcern);
		subtitleText = view.findViewById(R.id.tvSubtitle);
		answerNumText = view.findViewById(R.id.tvAnswerNum);
		focusNumText = view.findViewById(R.id.tvFocusNum);
		commentsNumText = view.findViewById(R.id.tvCommentsNum);
		detailGroup = view.findViewById(R.id.detailGroup);

		chatButton = view.findViewById(R.id.chat);
		chatButton.setOnClickListener(new ServicePopupClickListener(this));
		concernButton.setOnClickListener(new FollowClickListener(this));

		evaluationMoreButton = view.findViewById(R.id.evaluation_more);
		evaluationMoreButton.setOnClickListener(new ShareClickListener(this));
		emptyEvaluationView = view.findViewById(R.id.empty_evaluation);
		workAgeText = view.findViewById(R.id.working_time);
		skillText = view.findViewById(R.id.skill);
		flowLayoutGroup = view.findViewById(R.id.flow_layout_group);
		tagFlowLayout = view.findViewById(R.id.flow_layout);
		skillRecyclerView = view.findViewById(R.id.skill_recycler_view);
		skillRecyclerView.setNestedScrollingEnabled(false);
		skillRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		skillRecyclerView.setAdapter(new SkillAdapter());
		// Three fixed slots; updateMasterInfo shows at most the first three authentications and
		// hides the rest.
		authenticationTexts = new TextView[] {
				view.findViewById(R.id.authentication0),
				view.findViewById(R.id.authentication1),
				view.findViewById(R.id.authentication2)
		};
		// Three fixed slots; updatePhotos fills them from the first three images, and
		// showPictureDialog still receives every image.
		photoViews = new ImageView[] {
				view.findViewById(R.id.photo0),
				view.findViewById(R.id.photo1),
				view.findViewById(R.id.photo2)
		};
		photoViews[0].setOnClickListener(new PhotoGalleryClickListener(this));
		photoViews[1].setOnClickListener(new PhotoGalleryEntryClickListener(this));
		photoViews[2].setOnClickListener(new PhotoGalleryLinkClickListener(this));
		photoMoreText = view.findViewById(R.id.photo_more);
		photoGroup = view.findViewById(R.id.photo_group);
		photoMoreText.setOnClickListener(new PhotoGalleryButtonClickListener(this));


		toolbar = view.findViewById(R.id.toolbar);
		StatusBarHeightHelper.fitToolbar(getActivity(), toolbar);
		toolbar.setOnMenuItemClickListener(new HomeMenuClickListener(this));
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(null);

		// The dialog and lists must be set up before the update calls below, because those calls
		// read serviceRecyclerView's and evaluationRecyclerView's adapters.
		initServiceDialog();
		initViewsStub(view);
		initScrollView(view);
		initEvaluationList(view);
		initHeaderStub(view);

		// On first creation the beans are null, so the detail group is hidden. After the view is
		// recreated they hold the loaded data, and resetSelection false swaps in the items without
		// reapplying selectedServiceId.
		updateMasterInfo();
		updateServiceList(false);
		updateEvaluationList();
	}

	@SuppressWarnings("unused")
	private void initViewsStub(final View container) {}

	@SuppressWarnings({"unused", "ConstantConditions"})
	private void initHeaderStub(final View container) {}

	private void initScrollView(View container) {
		scrollView = container.findViewById(R.id.scrollview);
	}

	void onLoadingChanged(final boolean pending) {

	}

	@SuppressWarnings("unused")
	@Override
	protected FortunetellerDetailsPresenter createPresenter() {
		return new FortunetellerDetailsPresenter(getContext(), userId);
	}

	private void initEvaluationList(final View container) {
		evaluationRecyclerView = container.findViewById(R.id.evaluation_recyclerview);
		evaluationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		evaluationRecyclerView.setAdapter(new MaxEvaluationAdapter());
		evaluationRecyclerView.setNestedScrollingEnabled(false);
		evaluationRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
				ContextCompat.getDrawable(getContext(), R.drawable.divider_service)));
	}

	private void initServiceDialog() {
		// Inflated with no parent because setContentView on the BottomSheetDialog attaches it.
		@SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.include_fortuneteller_detail_service, null);
		serviceRecyclerView = dialogView.findViewById(R.id.lvService);
		dialogView.findViewById(R.id.pay).setOnClickListener(new OrderClickListener(this));
		final ServiceItemDecoration itemDecoration = new ServiceItemDecoration(this, getContext(), 0xFFE5E5E5, 1);
		serviceRecyclerView.addItemDecoration(itemDecoration);
		serviceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The height is row height × 6 plus density × 5; on a density-3.0 screen that adds 15 px
		// for dividers.
		int maxHeight = getResources().getDimensionPixelSize(R.dimen.fortuneteller_details_service_item_height)
				* MAX_SERVICE_VISIBLE_ITEMS;
		// extra room for the dividers between the items
		maxHeight += (int) (getResources().getDisplayMetrics().density  * 5 * 1.0F);
		serviceRecyclerView.setMaxHeight(maxHeight);
		serviceRecyclerView.setAdapter(serviceAdapter);

		serviceDialog = new BottomSheetDialog(getContext());
		serviceDialog.setContentView(dialogView);
	}

	@SuppressLint("SetTextI18n")
	private void updateConcernButton() {
		// No follow state hides the button. A followed master shows the deactivated followed
		// label, and an unfollowed one shows the activated follow label.
		if(isFollow == null) {
			concernButton.setVisibility(View.GONE);
			concernButton.setActivated(false);
		} else {
			if(isFollow.data == true) {
				concernButton.setVisibility(View.VISIBLE);
				concernButton.setActivated(false);
				concernButton.setText("已关注");
			} else {
				concernButton.setVisibility(View.VISIBLE);
				concernButton.setActivated(true);
				concernButton.setText("关注");
			}
		}
	}

	private void updateSkillList() {
		final SkillAdapter skillAdapter = ((SkillAdapter) skillRecyclerView.getAdapter());
		// A null detailInfo passes null to replaceItems; visibility then follows the adapter's
		// resulting item count.
		skillAdapter.replaceItems(detailInfo == null ? null : detailInfo.data);
		if(skillAdapter.getItemCount() > 0) {
			skillRecyclerView.setVisibility(View.VISIBLE);
		} else {
			skillRecyclerView.setVisibility(View.GONE);
		}
	}

	private void updatePhotos() {
		final int size;
		final int imageSize;
		// size and imageSize always hold the same value: size drives the slots and the group, and
		// imageSize drives the count text. For example, 5 images show all three slots with text
		// "5张", while 2 images hide the third slot.
		if(allImages != null && allImages.data != null) {
			size = allImages.data.size();
			imageSize = size;
		} else {
			size = 0;
			imageSize = 0;
		}

		for(int i = 0; i < photoViews.length; ++i) {
			if(i < size) {
				photoViews[i].setVisibility(View.VISIBLE);
				ImageLoader.loadWithPlaceholder(getContext(), photoViews[i], allImages.data.get(i).image, R.mipmap.master_details_default_photo_placeholder);
			} else {
				photoViews[i].setVisibility(View.GONE);
				// Clearing the drawable keeps a hidden slot from holding an image from an earlier
				// load.
				photoViews[i].setImageDrawable(null);
			}
		}
		photoMoreText.setText(imageSize + "张");
		if(imageSize > 0) {
			photoMoreText.setVisibility(View.VISIBLE);
		} else {
			photoMoreText.setVisibility(View.GONE);
		}
		if(size > 0) {
			photoGroup.setVisibility(View.VISIBLE);
		} else {
			photoGroup.setVisibility(View.GONE);
		}
	}

	/**
	 * true, from onDetailsLoaded, applies selectedServiceId from the arguments; false only
	 * replaces the items.
	 */
	void updateServiceList(final boolean resetSelection) {
		final List<MasterServiceBean.DataBean> items = services == null? null : services.data;

		final ServiceAdapter serviceAdapter = ((ServiceAdapter) serviceRecyclerView.getAdapter());
		if(resetSelection) {
			serviceAdapter.setDataWithSelection(items, selectedServiceId);
		} else {
			serviceAdapter.replaceItems(items);
		}
	}

	void updateEvaluationVisibility(int itemCount, boolean hasNextPage) {
		// An empty list shows only the empty view; otherwise the list is shown, and the more
		// button appears only when another page exists.
		if(itemCount == 0) {
			evaluationRecyclerView.setVisibility(View.GONE);
			evaluationMoreButton.setVisibility(View.GONE);
			emptyEvaluationView.setVisibility(View.VISIBLE);
		} else {
			evaluationRecyclerView.setVisibility(View.VISIBLE);
			emptyEvaluationView.setVisibility(View.GONE);
			if(hasNextPage) {
				evaluationMoreButton.setVisibility(View.VISIBLE);
			} else {
				evaluationMoreButton.setVisibility(View.GONE);
			}
		}
	}

	private void updateEvaluationList() {
		final MaxEvaluationAdapter adapter = (MaxEvaluationAdapter) evaluationRecyclerView.getAdapter();
		// Passes null when nothing has loaded; the adapter's resulting count and updatePageCount()
		// then drive updateEvaluationVisibility.
		adapter.refreshList(evaluations == null? null : evaluations.data, false);

		updateEvaluationVisibility(adapter.getItemCount(), adapter.updatePageCount());
	}

	/**
	 * Produces two lines, the number and then the unit at 13dp; for example, focusNum 120 gives
	 * "120\n" followed by "关注".
	 */
	private static void setCountText(TextView textView, String bigNumString, String unit) {
		SpannableUtils.setSecondPartSize(
				textView,
				bigNumString + "\n",
				unit,
				DisplayUtils.dp2px(textView.getContext(), 13.0F)
		);
	}

	/**
	 * With a null master the text keeps its previous value.
	 */
	private void updateFocusNum(MasterDetailsBean_v_1_4.DataBean master) {
		if(master != null) {
			setCountText(focusNumText, String.valueOf(master.focusNum), "关注");
		}
	}

	private void updateMasterInfo() {
		final MasterDetailsBean_v_1_4.DataBean master = masterDetails == null? null : masterDetails.data;
		if(master != null) {
			nameText.setText(master.masterName);
			subtitleText.setText(master.sketch);
			setCountText(answerNumText, String.valueOf(master.answersNum), "解答");
			updateFocusNum(master);
			setCountText(commentsNumText, String.valueOf(master.evaluationNum), "好评");

			ImageLoader.loadCircle(getContext(), headImage, master.headImage, R.mipmap.master_details_default_head_portrait_placeholder);
			workAgeText.setText(master.workAge);
			{
				// Joins the parts split on either separator with '、'; parts a, b, c give "a、b、c、"
				// before the trailing mark is removed.
				final StringBuilder goodsKillsBuilder = new StringBuilder();
				final String[] goodsKills = SpannableUtils.splitBy(master.goodsKills, ",", "，");
				// The guard matters because deleteCharAt on an empty builder would throw.
				if(goodsKills.length > 0) {
					for(int i = 0; i < goodsKills.length; i++) {
						goodsKillsBuilder.append(goodsKills[i]);
						goodsKillsBuilder.append('、');
					}
					goodsKillsBuilder.deleteCharAt(goodsKillsBuilder.length()-1);//delete comma
				}
				skillText.setText(goodsKillsBuilder);

				final String[] authentications = SpannableUtils.splitBy(master.authentications, ",", "，");
				for(int i = 0; i < authenticationTexts.length; ++i) {
					if(i < authentications.length) {
						authenticationTexts[i].setText(authentications[i]);
						authenticationTexts[i].setVisibility(View.VISIBLE);
					} else {
						authenticationTexts[i].setText(null);
						authenticationTexts[i].setVisibility(View.GONE);
					}
				}
			}

			// A new adapter is set on each update, and the tag group is hidden when it has no
			// tags.
			final FlowTagAdapter labelAdapter = new FlowTagAdapter(this,
					SpannableUtils.splitBy(master.detailsTag, ",", "，")
			);
			tagFlowLayout.setAdapter(labelAdapter);
			if(tagFlowLayout.getAdapter().getCount()>0) {
				flowLayoutGroup.setVisibility(View.VISIBLE);
			} else {
				flowLayoutGroup.setVisibility(View.GONE);
			}
			detailGroup.setVisibility(View.VISIBLE);
		} else {
			// With no master, the details are hidden and both head images are cleared.
			detailGroup.setVisibility(View.GONE);
			headImage.setImageResource(0);
			headBackgroundImage.setImageResource(0);
		}
		// These run in both branches; each one handles its own null bean.
		updateConcernButton();
		updatePhotos();
		updateSkillList();
	}

	@Override
	public void onDetailsLoaded(
			MasterDetailsBean_v_1_4 details,
			MasterIsFollowBean isFollow,
			MasterDetailsAllImageBean allImages,
			MasterDetailInfoBean detailInfo,
			MasterServiceBean services,
			MasterEvaluationListBean evaluations
	) {
		// All six fields are replaced, including with nulls, before anything is repainted.
		this.masterDetails = details;
		this.isFollow = isFollow;
		this.allImages = allImages;
		this.detailInfo = detailInfo;
		this.services = services;
		this.evaluations = evaluations;
		updateMasterInfo();
		updateServiceList(true);
		updateEvaluationList();
	}

	@Override
	public void onFollowLoginRequired() {
		// Codes 33, 34 and 35 all lead to onActivityResult, which broadcasts the login on
		// RESULT_OK.
		RouteNavigator.openLogin(getActivity(), 33);
	}

	@Override
	public void onFollowFinished() {

	}

	@Override
	public void onOrderLoginRequired() {
		RouteNavigator.openLogin(getActivity(), 34);
	}

	@Override
	public void onOrderFinished() {

	}

	@Override
	public void onOrderCreated(CreateOrderBean createOrderBean) {
		RouteNavigator.openOrderDetail(getActivity(), createOrderBean.data, REQUEST_CHAT_ORDER);
	}

	@Override
	public void onOrderFailed() {
		RouteNavigator.openLogin(getActivity(), 35);
	}

	@Override
	public void onUnfollowSucceeded(FollowResultBean followResultBean) {
		// Needs isFollow and masterDetails.data to be non-null. focusNum rises only while below
		// Integer.MAX_VALUE, so the increment cannot overflow.
		isFollow.data = true;
		{
			final MasterDetailsBean_v_1_4.DataBean masterBean = masterDetails.data;
			if(masterBean.focusNum < Integer.MAX_VALUE) {
				masterBean.focusNum++;
				updateFocusNum(masterBean);
			}
		}
		updateConcernButton();
		AppBroadcasts.sendConcernChanged(getContext(), true);
	}

	@Override
	public void onFollowSucceeded(FollowResultBean followResultBean) {
		isFollow.data = false;
		{
			final MasterDetailsBean_v_1_4.DataBean masterBean = masterDetails.data;
			// focusNum never drops below zero.
			if(masterBean.focusNum > 0) {
				masterBean.focusNum--;
				updateFocusNum(masterBean);
			}
		}
		updateConcernButton();
		AppBroadcasts.sendConcernChanged(getContext(), false);
	}

	@Override
	public void onFollowFailed(FollowResultBean followResultBean) {
		// Only the flag and the button change; focusNum is left untouched.
		isFollow.data = false;
		updateConcernButton();
	}

	@Override
	public void onUnfollowRejected(FollowResultBean followResultBean) {
		isFollow.data = true;
		updateConcernButton();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
			// returning from the login screens opened above
			case 33:
			case 34:
			case 35:
				if(resultCode == Activity.RESULT_OK) {
					AppBroadcasts.sendLogin(getContext(), data);
				}
				break;
			case REQUEST_CHAT_ORDER:
				if(resultCode == Activity.RESULT_OK) {
					// A null intent or a missing extra leaves this screen open.
					final OrderInfoBean.DataBean orderInfo = data == null? null : data.<OrderInfoBean.DataBean>getParcelableExtra("key_result_order_chat");
					if(orderInfo != null) {
						// finish() only schedules closing, so getActivity() still returns the
						// activity for the chat launch that follows.
						getActivity().finish();
						RouteNavigator.openChat(getActivity(), orderInfo.userid, orderInfo.masterid, orderInfo.orderid);
					}
				}
				break;
			default:
				break;
		}
	}


	/**
	 * Needs allImages.data to be non-null. It collects every image URL, not just the three shown,
	 * and opens the gallery at selectedIndex.
	 */
	private void showPictureDialog(final int selectedIndex) {
		final int childCount = allImages.data.size();
		ArrayList<String> pictureUrls = new ArrayList<>(childCount);
		for(int i = 0; i < childCount; i++) {
			pictureUrls.add(allImages.data.get(i).image);
		}
		PictureDialog.show(getChildFragmentManager(), pictureUrls, selectedIndex);
	}
}
