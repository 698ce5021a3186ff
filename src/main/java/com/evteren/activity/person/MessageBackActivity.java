/*
 * Drives a feedback screen where a logged-in user writes a message and attaches up to six pictures
 * before sending. selectedImages backs the picture grid. Besides real picks it holds a placeholder
 * whose path is "add", which the chooser result, the delete listener and the submit path each add,
 * move or skip. On submit with pictures, the files are compressed on an RxJava io thread and then
 * sent from the main thread with the user's token and id; without pictures the message is sent at
 * once. Service replies return through the callbacks, which dismiss the progress dialog and close
 * the screen on success.
 */
package com.evteren.activity.person;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.adapter.SelectedImageAdapter;
import com.evteren.component.GridSpacingDecoration;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.MessageService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.DensityUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.LogUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;
import top.zibin.luban.Luban;
import com.evteren.util.pictureselected.imageselector.entry.Image;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import callback.ErrorCallback2;
import callback.MessageCallback;

import imageselect.ImageChooser;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MessageBackActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, MessageCallback, ErrorCallback2 {

	/**
	 * Passed to the image chooser and matched in onActivityResult.
	 */
	private static final int IMAGE_REQUEST_CODE = 0x11;

	@BindView(R.id.OkBtn)
	ShapeTextView OkBtn;

	@BindView(R.id.backBtn)
	ImageView backBtn;

	@BindView(R.id.topTitle)
	TextView topTitle;

	@BindView(R.id.add_message_back_icon)
	ImageView addMessageBtn;

	@BindView(R.id.addPicRecyclerView)
	RecyclerView addPicRecyclerView;

	@BindView(R.id.messageBack)
	EditText messageBackEdit;

	@Inject
	private MessageService messageService;

	@Inject
	private UserUtils userUtils;

	@Inject
	private JzjErrorHandler jzjErrorHandler;

	/**
	 * Holds the compression subscription so onDestroy can dispose it while the work is still
	 * running.
	 */
	private CompositeDisposable disposables;
	private SelectedImageAdapter imageAdapter;

	/**
	 * Reloaded in onResume, so a login completed on another screen is picked up when the user
	 * returns here.
	 */
	private UserBean currentUser;
	private ProgressDialog progressDialog;
	ArrayList<Image> selectedImages = new ArrayList<>();  //记录选择的图片列表
	/**
	 * Output of the last compression. It is also sent unchanged on the no-picture path, where it
	 * is empty unless an earlier compression filled it.
	 */
	List<File> compressedFiles = new ArrayList<>();


	private ResponseHandler resultHandler = new ResponseHandler(this);
	private String messageBackRequestTag = "messageBackRequestCode";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_back_layout);
		ButterKnife.bind(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentUser = userUtils.getUser();
	}

	private void initViews() {
		OkBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		addMessageBtn.setOnClickListener(this);
		topTitle.setText("意见与反馈");
		messageService.setMessageCallback(this);
		messageService.setErrorCallback(this);

		disposables = new CompositeDisposable();

		// The list starts with just the placeholder entry.
		Image image = new Image();
		image.setPath("add");
		selectedImages.add(image);


		imageAdapter = new SelectedImageAdapter(this);
		addPicRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		imageAdapter.setData(selectedImages);
		addPicRecyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtils.dpToPx(4.0F, this)));
		addPicRecyclerView.setAdapter(imageAdapter);

		// A list of size one is left alone. Otherwise the entry is removed, and a placeholder is
		// re-added when fewer than six entries remain and contains, through Image.equals, finds
		// none. Example: with six real pictures, deleting one leaves five, and a placeholder is
		// appended as the sixth.
		imageAdapter.setOnItemDeleteListener(new SelectedImageAdapter.OnItemDeleteListener() {
			@Override
			public void delete(int pos) {
				if (selectedImages.size() == 1) {
					return;
				} else {
					selectedImages.remove(pos);
					Image image = new Image();
					image.setPath("add");
					if (selectedImages.size() < 6 && !selectedImages.contains(image)) {
						selectedImages.add(image);
					}
					imageAdapter.setData(selectedImages);
					imageAdapter.notifyDataSetChanged();
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return is handled; any other result code leaves the list and the views
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case IMAGE_REQUEST_CODE:
					if (data != null) {
						addMessageBtn.setVisibility(View.GONE);
						addPicRecyclerView.setVisibility(View.VISIBLE);
						Bundle bundle = data.getExtras();
						ArrayList<Image> images = bundle.getParcelableArrayList("select_result");
						// Picks are appended after the existing entries, and distinctImages then
						// drops repeats while keeping the first occurrence.
						selectedImages.addAll(images);
						selectedImages = distinctImages(selectedImages);

						// The first placeholder found is removed so that one can be appended after
						// the real pictures.
						Image image = new Image();
						for (int i = 0; i < selectedImages.size(); i++) {
							if (selectedImages.get(i).getPath().equals("add")) {
								selectedImages.remove(i);
								image.setPath("add");
								break;
							}
						}
						selectedImages.add(image);

						// Example: 5 real images plus placeholder, one more picked. addAll gives
						// 7, the placeholder moves to the end (7), and removing the entries from
						// index 6 on leaves 6 real images with no add cell.
						while (selectedImages.size() > 6) {
							selectedImages.remove(selectedImages.size() - 1);
						}

						imageAdapter.setData(selectedImages);
						imageAdapter.notifyDataSetChanged();
						return;
					}
					break;
			}
			// Reached on a successful return with no data: the add icon is shown again and the
			// grid is hidden.
			addMessageBtn.setVisibility(View.VISIBLE);
			addPicRecyclerView.setVisibility(View.GONE);
		}

	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onFailure(String statusString, String returnString, String exception, String requestTag) {

	}

	@Override
	public void onSuccess(ReturnBean bean, String requestTag) {
		resultHandler.handle(bean, requestTag, "single");
	}

	/**
	 * Builds a File for each entry except the placeholder; the unchecked cast lets the caller pick
	 * the element type.
	 */
	private <T> List<T> getImageFiles() {
		List<File> list = new ArrayList<>();
		list.clear();
		for (int i = 0; i < selectedImages.size(); i++) {
			if (!"add".equals(selectedImages.get(i).getPath())) {
				list.add(new File(selectedImages.get(i).getPath()));
			}
		}
		return (List<T>) list;
	}

	private <T> void compressAndSubmit() {
		List<T> objList = getImageFiles();  // 在选择好图片需要上传时 调用
		// The dialog stays up until it is dismissed by onSuccess or errorCallBack for the request,
		// or by the error consumer below.
		progressDialog = DialogUtils.showProgressDialog(this);
		disposables.add(Flowable.just((Object) objList)
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.map(new Function() {
					@Override
					public Object apply(@NonNull Object list) throws Exception {
						return Luban.with(MessageBackActivity.this)
								.setFocusAlpha(true)
								.setTargetDir(getCompressDir())
								.load((List<T>) list)
								.get();
					}
				})
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.doOnError(new Consumer() {
					@Override
					public void accept(Object obj) throws Exception {
						// Errors are logged, the progress dialog is dismissed and the user is told.
						logError((Throwable) obj);
						DialogUtils.dismissProgressDialog(progressDialog);
						ToastUtils.show(MessageBackActivity.this, "图片处理失败，请重试");
					}

					public void logError(Throwable throwable) {
						LogUtils.d("TAG", throwable.getMessage());
					}
				})
				.onErrorResumeNext(Flowable.empty())
				.subscribe(new Consumer() {
					@Override
					public void accept(@NonNull Object obj) throws Exception {
						onCompressed((List<File>) obj);
					}

					public void onCompressed(@NonNull List<File> files) {
						LogUtils.d("TAG", "当前线程是" + (Looper.getMainLooper() == Looper.myLooper()));
						// The list is replaced rather than appended to, so a repeated submit sends
						// only this run's files.
						compressedFiles.clear();
						compressedFiles.addAll(files); // 在此处进行实际的文件上传
						messageService.sendMessageBack(currentUser.getToken(), messageBackEdit.getText().toString(), currentUser.getUuid(), compressedFiles, messageBackRequestTag);
					}
				}));
	}

	/**
	 * 获取缓存目录
	 *
	 * @return 缓存目录
	 */
	private String getCompressDir() {
		String path = Environment.getExternalStorageDirectory() + "/jieyoulian/image/";
		File dir = new File(path);
		// mkdirs returns false when the directory already exists, so the same path is returned
		// either way.
		if (dir.mkdirs()) {
			return path;
		}
		return path;
	}

	/**
	 * 自定义 ArrayList 去重
	 *
	 * @param list 去重列表
	 * @param <T>  类型
	 * @return 去重后结果
	 */
	private static <T> ArrayList<T> distinctImages(ArrayList<T> list) {
		// Keeps the first of each group of equal entries, in order, using contains and therefore
		// Image.equals; the cost grows with the square of the list size.
		ArrayList<T> result = new ArrayList<>();
		ListIterator<T> it = list.listIterator();
		while (it.hasNext()) {
			T obj = it.next();
			if (!result.contains(obj)) {
				result.add(obj);
			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backBtn:
				finish();
				break;
			case R.id.OkBtn:
				if (userUtils.isLogin()) {
					// One entry or fewer means at most the placeholder, so the message is sent
					// without compression and without the progress dialog.
					if (selectedImages.size() <= 1) {
						selectedImages.clear();
						messageService.sendMessageBack(currentUser.getToken(), messageBackEdit.getText().toString(), currentUser.getUuid(), compressedFiles, messageBackRequestTag);
					} else {
						compressAndSubmit();
					}
				} else {
					// When not logged in, the user is told and sent to the login screen, and
					// nothing is submitted.
					ToastUtils.show(this, "您暂未登录，请先登录");
					Intent intent = new Intent(this, UserLoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.add_message_back_icon:
				ImageChooser.builder()
						.useCamera(true)  // show camera or not
						.setSingle(false)
						.setMaxSelectCount(6)   // max select image amount
						.start(this, IMAGE_REQUEST_CODE);  // launch image selector
				break;
		}
	}

	@Override
	public void onSuccess(BaseBean resultBean, String requestTag) {
		// Only the feedback reply closes the screen; replies with other tags are ignored.
		if ((messageBackRequestTag).equals(requestTag)) {
			DialogUtils.dismissProgressDialog(progressDialog);
			ToastUtils.show(this, "反馈成功");
			finish();
		}
	}

	@Override
	public void onListResult(List<BaseBean> resultBeanList, String requestTag) {

	}

	@Override
	public void errorCallBack(String statusCode, String returnString, String exceptionInfo, String requestTag) {
		DialogUtils.dismissProgressDialog(progressDialog);
		jzjErrorHandler.setContext(this);
		jzjErrorHandler.handleError(statusCode, returnString, exceptionInfo, requestTag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		messageService.removeErrorCallback(this);
		messageService.cancelRequests();
		// Disposing keeps a compression still in flight from reaching onCompressed after the
		// activity is gone.
		disposables.dispose();
	}

}
