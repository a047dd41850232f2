/*
 * Shows a volunteer's assistance records in a pull-to-refresh list, with two tabs (`dclR`,
 * `yclR`), four category buttons and a statistics panel. `searchData` builds a request in the
 * inherited `param` map from the checked tab and the current `action`, shows a progress dialog and
 * calls `HttpUtils.assistance`. Results return as `EscortResult` events, which fill one of two
 * adapters by type. Tapping an item opens a detail screen by `assistance_type`. A video record
 * past its time limit instead offers withdrawal via `HttpUtils.status`, whose `UpdateResult`
 * triggers a reload. Views are only usable between the bind in `onCreateView` and the unbind in
 * `onDestroyView`.
 */
package com.brabevio.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brabevio.adapter.CxjlAdapter;
import com.brabevio.model.RecordInfo;
import com.brabevio.model.UserInfo;
import com.brabevio.net.HttpUtils;
import com.brabevio.pro.CxdetailActivity;
import com.brabevio.pro.HelpActivity;
import com.brabevio.pro.PhotoActivity;
import com.brabevio.pro.R;
import com.brabevio.pro.VideoActivity;
import com.brabevio.result.DrawerResult;
import com.brabevio.result.EscortResult;
import com.brabevio.result.UpdateResult;
import com.brabevio.result.UserInfoResult;
import com.brabevio.view.AdView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class WdfwFragment extends BaseFragment implements
		OnRefreshListener2<ListView>, OnItemClickListener {

	@Bind(R.id.slide_but)
	LinearLayout slideBut;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.adview)
	AdView adview;
	@Bind(R.id.cxjllist)
	PullToRefreshListView cxjllist;
	@Bind(R.id.dcl_r)
	RadioButton dclR;
	@Bind(R.id.ycl_r)
	RadioButton yclR;
	@Bind(R.id.tpxz)
	TextView tpxz;
	@Bind(R.id.spxz)
	TextView spxz;
	@Bind(R.id.cxxz)
	TextView cxxz;
	@Bind(R.id.qbxz)
	TextView qbxz;
	@Bind(R.id.stars)
	TextView stars;
	@Bind(cn.sharesdk.R.id.imageView)
	ImageView imageView;
	@Bind(R.id.help_but)
	ImageView helpBut;
	@Bind(R.id.btnQbxz)
	LinearLayout btnQbxz;
	@Bind(R.id.btnTpxz)
	LinearLayout btnTpxz;
	@Bind(R.id.btnSpxz)
	LinearLayout btnSpxz;
	@Bind(R.id.btnCxxz)
	LinearLayout btnCxxz;
	/**
	 * `dclAdapter` holds the pending tab's records and `yclAdapter` the other tab's. Both live for
	 * the whole view, and `searchData` swaps which one is attached to the list.
	 */
	private CxjlAdapter dclAdapter, yclAdapter;
	private View view;
	public UserInfo data;
	public ProgressDialog pd;
	/**
	 * The category name sent with every query and passed to `getstartid`. It starts as `"history"`
	 * and changes only in `onViewClicked`.
	 */
	private String action = "history";
	@BindColor(R.color.color_select)
	int selectColor;
	@BindColor(R.color.color_unselect)
	int unselectColor;
	// 从String中读取时间
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with `attachToRoot` false because the fragment framework attaches the returned
		// view itself.
		view = inflater.inflate(R.layout.fragment_wdfw, container, false);
		ButterKnife.bind(this, view);
		title.setText("全部协助记录");
		dclAdapter = new CxjlAdapter(getActivity());
		yclAdapter = new CxjlAdapter(getActivity());
		// `BOTH` enables pull-down and pull-up, which map to `onPullDownToRefresh` (reload from
		// start) and `onPullUpToRefresh` (next page).
		cxjllist.setMode(Mode.BOTH);
		cxjllist.setOnRefreshListener(this);
		cxjllist.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from the start on every resume, so returning from a detail activity shows
		// updated statuses.
		searchData(true);
	}

	@OnClick({ R.id.dcl_r, R.id.ycl_r })
	public void tabChange() {
		// Ends any refresh indicator still showing before reloading for the newly checked tab.
		cxjllist.onRefreshComplete();
		searchData(true);
	}

	/**
	 * Fills the statistics panel. On failure, or without the user, the previous counts stay.
	 */
	public void onEventMainThread(UserInfoResult event) {
		if (event.issuc() && event.data != null) {

			data = event.data;
			tpxz.setText(data.stat_photo + "次");
			spxz.setText(data.stat_video + "次");
			cxxz.setText(data.stat_escort + "次");
			qbxz.setText(data.stat_totality + "次");
			stars.setText("您的协助数量已超过系统中" + data.stats_percent
					+ "%的志愿者，非常感谢您的热心帮助。");
		}
	}

	// -------------------------加载列表数据---------------------------------
	public void searchData(boolean isclear) {
		// `param` is shared with the withdrawal request in `onItemClick`, so clearing it keeps
		// keys such as `record_id` out of this query.
		param.clear();
		// The dialog is dismissed only by `closeProgress`, which runs in the `EscortResult`
		// handler or `onDestroyView`. It stays up until one of them runs.
		showProgress("正在加载数据，请稍后...");

		param.put("account_type", "volunteer");

		if (dclR.isChecked()) {
			// 将适配器设置到列表中
			cxjllist.setAdapter(dclAdapter);
			// The pending tab always requests status `pending`, whatever `action` is. `start_id`
			// is 0 for a fresh load; otherwise it comes from the adapter's `getstartid(action)` so
			// the next page continues from the loaded records.
			param.put("status_code", "pending");
			// 是不是要清除adapter中的数据
			param.put("start_id", isclear ? 0 : dclAdapter.getstartid(action));
			// 判断记录类型，处理的记录类型为1，已处理为2，加载不同的数据
			HttpUtils.assistance(param, action, 1, isclear);
		} else {
			cxjllist.setAdapter(yclAdapter);
			// The handled tab asks for `finished` only in the escort category. For example,
			// `action` `"video"` sends `completed`.
			if ("escort".equals(action)) {
				param.put("status_code", "finished");

			} else {
				param.put("status_code", "completed");

			}
			param.put("start_id",
					isclear ? 0 : yclAdapter.getstartid(action));

			// Type 2 tags the result so the `EscortResult` handler fills `yclAdapter`. `isclear`
			// is passed along and echoed back in the event.
			HttpUtils.assistance(param, action, 2, isclear);
		}
	}

	// ------------------------加载列表数据-----------------------------
	public void onEventMainThread(EscortResult event) {
		// Both the dialog and the pull indicator are closed before checking success, so a failed
		// request does not leave them showing.
		closeProgress();
		cxjllist.onRefreshComplete();
		if (event.issuc()) {

			// Type 1 fills the pending adapter and type 2 the handled one, the same numbers
			// searchData passes. Other types are ignored.
			if (event.type == 1) {
				// A clearing load replaces the adapter's records, while a paging load (`isclear`
				// false) appends to them.
				if (event.isclear) {// 如果清空页面，就将列表数据清空
					dclAdapter.clearData();

				}
				// 向列表中加数据
				dclAdapter.addData(event.data);
			}
			if (event.type == 2) {
				if (event.isclear) {
					yclAdapter.clearData();

				}
				yclAdapter.addData(event.data);
			}
		} else {
			// On failure the adapters keep their current records and only the server's message is
			// shown.
			Toast.makeText(getContext(), event.message, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		searchData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Passing false makes `searchData` take `start_id` from the adapter and append the
		// results.
		searchData(false);

	}

	// 列表点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RecordInfo info;
		if (dclR.isChecked()) {
			// Shifts the index by one, so list position 1 reads adapter item 0.
			info = dclAdapter.getItem(position - 1);
		} else {
			info = yclAdapter.getItem(position - 1);
		}
		// Only records with status 1 or 2 open anything; a tap on any other status does nothing.
		if (info.status == 1 || info.status == 2) {
			if ("2".equals(info.assistance_type)) {
				long lt = System.currentTimeMillis();
				// 如果是视频且未处理直接进行是否超时的判断
				try {
					// Compares the current time with `apply_time`, parsed as `yyyy-MM-dd HH:mm`.
					// The absolute value makes an `apply_time` in the future count as elapsed too,
					// and reaching `VideoActivity.tenMinutes` shows the withdrawal dialog instead
					// of opening the video.
					if (Math.abs(lt
							- dateFormat.parse(info.apply_time).getTime()) >= VideoActivity.tenMinutes) {
						new AlertDialog.Builder(getContext())
								.setMessage("该视频协助已超时，将被撤回！")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The withdrawal reuses the shared `param` map, so
												// it is cleared first. The id falls back to
												// `video_id` when `record_id` is 0 or less.
												param.clear();
												param.put("account_type",
														"volunteer");
												param.put("update_status",
														"volunteer_delete");
												param.put("assistance_type",
														"2");
												param.put(
														"record_id",
														info.record_id > 0 ? info.record_id
																: info.video_id);
												// The outcome arrives as an `UpdateResult`, which
												// reloads the list on success.
												HttpUtils.status(param);
											}
										}).show();
					} else {
						// 处理，传递record_id数据
						Intent in = new Intent(getContext(),
								VideoActivity.class);
						// Uses the same id fallback as the withdrawal, and `"from"` carries the
						// applicant's user id to `VideoActivity`.
						in.putExtra("record_id",
								info.record_id > 0 ? info.record_id
										: info.video_id);
						in.putExtra("from", info.apply_user_id);
						startActivity(in);
					}
				} catch (ParseException e) {
					// If `apply_time` cannot be parsed, the timeout check is skipped and the video
					// screen opens directly.
					Intent in = new Intent(getContext(), VideoActivity.class);
					in.putExtra("record_id",
							info.record_id > 0 ? info.record_id : info.video_id);
					in.putExtra("from", info.apply_user_id);
					startActivity(in);
				}
			} else if ("3".equals(info.assistance_type)) {
				Intent in = new Intent(getActivity(), PhotoActivity.class);
				// Photo records use `photograph_id` only when `record_id` is exactly 0. A negative
				// `record_id` is passed as is.
				in.putExtra("record_id", info.record_id ==0?info.photograph_id:info.record_id);
				startActivity(in);
			} else {
				Intent in = new Intent(getActivity(), CxdetailActivity.class);
				// All other assistance types pass `record_id` with no fallback id.
				in.putExtra("record_id", info.record_id);

				startActivity(in);
			}

		}
	}

	// 滑动按钮
	@OnClick(R.id.slide_but)
	public void slide_butClick() {
		// Posts an `"open"` `DrawerResult` on the shared bus for whichever subscriber handles the
		// drawer.
		bus.post(new DrawerResult("open"));
	}

	// 帮助按钮
	@OnClick(R.id.help_but)
	public void help_butClick() {
		Intent in = new Intent(getActivity(), HelpActivity.class);
		startActivity(in);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismisses the dialog before the view goes away, so a request still in flight does not
		// leave it showing.
		closeProgress();
		// After this every bound view field is null, so the event handlers that touch views rely
		// on events arriving only while the view exists.
		ButterKnife.unbind(this);
	}

	@OnClick({ R.id.btnTpxz, R.id.btnSpxz, R.id.btnCxxz, R.id.btnQbxz })
	public void onViewClicked(View view) {
		// Each case sets `action` and the title, gives the clicked button `selectColor` and the
		// other three `unselectColor`, and reloads from the start, since start ids are kept per
		// `action`.
		switch (view.getId()) {
		case R.id.btnQbxz:
			action = "history";
			title.setText("全部协同记录");
			btnQbxz.setBackgroundColor(selectColor);
			btnTpxz.setBackgroundColor(unselectColor);
			btnSpxz.setBackgroundColor(unselectColor);
			btnCxxz.setBackgroundColor(unselectColor);
			searchData(true);
			break;
		case R.id.btnTpxz:
			action = "photograph";
			title.setText("图片协助记录");
			btnTpxz.setBackgroundColor(selectColor);
			btnQbxz.setBackgroundColor(unselectColor);
			btnSpxz.setBackgroundColor(unselectColor);
			btnCxxz.setBackgroundColor(unselectColor);
			searchData(true);
			break;
		case R.id.btnSpxz:
			action = "video";
			title.setText("视频协助记录");
			btnSpxz.setBackgroundColor(selectColor);
			btnQbxz.setBackgroundColor(unselectColor);
			btnTpxz.setBackgroundColor(unselectColor);
			btnCxxz.setBackgroundColor(unselectColor);
			searchData(true);
			break;
		case R.id.btnCxxz:
			action = "escort";
			title.setText("出行协助记录");
			btnCxxz.setBackgroundColor(selectColor);
			btnQbxz.setBackgroundColor(unselectColor);
			btnSpxz.setBackgroundColor(unselectColor);
			btnTpxz.setBackgroundColor(unselectColor);
			searchData(true);
			break;
		}
	}

	/**
	 * A successful status update reloads the current tab from the start; a failure keeps the list
	 * and shows a long toast.
	 */
	public void onEventMainThread(UpdateResult event) {
		if (event.issuc()) {
			searchData(true);
		} else {
			Toast.makeText(getContext(), event.message, Toast.LENGTH_LONG)
					.show();
		}
	}

	// -------------------------加载进度条事件
	public void showProgress(String msg) {
		// The dialog is created on first use and reused by later calls.
		if (pd == null) {
			pd = new ProgressDialog(getContext());
		}
		pd.setMessage(msg);
		pd.show();
	}

	public void closeProgress() {
		// The null check covers `onDestroyView` or an event arriving before any `showProgress`
		// call.
		if (pd != null) {
			pd.dismiss();
		}
	}

}
