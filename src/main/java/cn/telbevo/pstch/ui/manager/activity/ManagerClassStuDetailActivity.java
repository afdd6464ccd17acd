/*
 * Shows one student's detail screen for a manager. The student passed in the launching intent is
 * drawn at once. Unless its bizPrice is "3", a fresh copy is then requested from the presenter and
 * drawn again, this time with the card number, the more button and the face mark. Taps on the
 * header buttons, the contact rows and the dialogs become presenter requests. The result callbacks
 * then update the shared contacts list, the adapter and refreshFlag. onBackPressed always returns
 * RESULT_OK with refreshFlag in the onrefresh extra.
 */
package cn.telbevo.pstch.ui.manager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.attendance.activity.AttendCardActivity;
import cn.telbevo.pstch.ui.camera2.BasicPhotoActivity;
import cn.telbevo.pstch.ui.camera2.CameraVideoActivity;
import cn.telbevo.pstch.ui.manager.adapter.ManagerStuDetailAdapter;
import cn.telbevo.pstch.ui.manager.base.ManagerBaseActivity;
import cn.telbevo.pstch.ui.manager.bean.ManagerStu;
import cn.telbevo.pstch.ui.manager.bean.StuAttendCard;
import cn.telbevo.pstch.ui.manager.bean.StuBasicPhoto;
import cn.telbevo.pstch.ui.manager.bean.StuContact;
import cn.telbevo.pstch.ui.manager.mvp.ManagerPresenter;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.ManagerFirstContactOpenDialog;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.dialog.NormalEditDialog;
import cn.telbevo.pstch.view.popupwindow.ManagerBottomMore;

import java.util.ArrayList;
import java.util.HashMap;

@CreatePresenter(presenter = ManagerPresenter.class)
public class ManagerClassStuDetailActivity extends ManagerBaseActivity implements View.OnClickListener {

    @BindView(R.id.manager_stu_detail_title)
    TitleBarView title;
    @BindView(R.id.manager_stu_detail_avatar)
    CircleImageView avatar;
    @BindView(R.id.manager_stu_detail_name)
    TextView stuName;
    @BindView(R.id.manager_stu_detail_recycle)
    RecyclerView recycle;
    @BindView(R.id.manager_stu_detail_class)
    TextView unitName;
    @BindView(R.id.manager_stu_detail_edit_name)
    TextView editName;
    @BindView(R.id.manager_stu_detail_add_contact)
    TextView addContact;
    @BindView(R.id.manager_stu_detail_delete_contact)
    TextView deleteContact;
    /**
     * Shown only when a detail response has a non-empty bizPrice other than "3" and has basic
     * photo info. It is also the anchor for the bottom popup.
     */
    @BindView(R.id.bottom_more_btn)
    TextView bottomMoreBtn;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * Visible only for bizPrice "5" with basic photo info whose faceFlag is 1 and picFlag is 3.
     */
    @BindView(R.id.head_mark)
    ImageView headMark;


    @PresenterVariable
    ManagerPresenter presenter;

    /**
     * Request code for ManagerContactAddActivity; onActivityResult matches it to read the added
     * contact.
     */
    public final int RESULT_STUDENT_ADD = 101;
    /**
     * Request code handled in onActivityResult; it is also reused there to relaunch the camera
     * when state is 10.
     */
    private final int RESULT_BASIC_PHOTO = 2;

    /**
     * Set from the current item in initStudentData and used by every later detail request.
     */
    private String stuId = null;
    ManagerStuDetailAdapter adapter;
    /**
     * Given to the adapter at construction and afterwards changed in place, each change followed
     * by notifyDataSetChanged, rather than handed over again.
     */
    ArrayList<StuContact> contacts = new ArrayList<>();
    HashMap<String, Boolean> deleteMap = new HashMap<>();

    /**
     * Current student; each detail response replaces it, so later requests and dialogs use the
     * latest ids.
     */
    ManagerStu item;

    /**
     * Name last sent from the edit dialog; it is put on screen only when resultManagerStuModi
     * reports success.
     */
    String name = null;

    /**
     * Set true after a successful student delete, rename or contact delete, and after any
     * RESULT_OK from the add-contact screen.
     */
    boolean refreshFlag = false;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initData must run before initEven, because initEven attaches its row listener to the
        // adapter that initData creates.
        initData();
        initEven();
    }

    private void initData() {
        // The manager_stu_info extra must be present, since item is used right away.
        item = (ManagerStu) getIntent().getSerializableExtra("manager_stu_info");
        adapter = new ManagerStuDetailAdapter(contacts);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recycle.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayoutManager.VERTICAL));
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);

        // Draws the intent copy with detail_flag false, so the card number, the more button and
        // the head mark are left untouched until a detail response arrives.
        initStudentData(item, false);
        // bizPrice 为 3 时不请求详情接口
        if (!"3".equals(item.getBizPrice())) {
            // stuId was just set by initStudentData, so this request depends on the call above
            // coming first.
            presenter.managerStuInfoRequest(stuId);
        }
    }

    /**
     * Copied into the adapter on each render. It holds the smsFlag of the contact with relationNo
     * 1, or keeps its previous value when no contact has that relationNo.
     */
    private int smsFlag = 0;

    /**
     * Draws the avatar and name, optionally the detail fields, then rebuilds contacts from
     * getConList. A null or empty list leaves contacts empty. Example: contacts with relationNo 1
     * (smsFlag 1) and relationNo 2 (smsFlag 0) hand smsFlag 1 to the adapter.
     */
    private void initStudentData(ManagerStu item, boolean detail_flag) {
        this.item = item;
        stuId = item.getStuId();
        avatar.setImageUrl(item.getAvatar(), R.mipmap.head_portrait_icon, R.mipmap.head_portrait_icon);
        stuName.setText(item.getStuName());

        if (detail_flag) {
            initStudentDetailData(item);
        }

        // Cleared before refilling so that a re-render never duplicates rows.
        contacts.clear();
        if (item.getConList() != null && item.getConList().size() > 0) {
            contacts.addAll(item.getConList());
            // If several contacts have relationNo 1, the last one in the list wins.
            for (StuContact c : contacts) {
                if (c.getRelationNo() == 1) {
                    smsFlag = c.getSmsFlag();
                }
            }
        }
        adapter.setSmsFlag(smsFlag);
        adapter.notifyDataSetChanged();
    }


    /**
     * Example: bizPrice "5" with faceFlag 1 and picFlag 3 shows both the more button and the head
     * mark. bizPrice "3" hides both, and null basic photo info hides both for any bizPrice.
     */
    private void initStudentDetailData(ManagerStu item) {
        boolean stu_basic_lay = !TextUtils.isEmpty(item.getBizPrice()) && !"3".equals(item.getBizPrice()) &&
                item.getBasicPicInfo() != null;
        boolean face_recognition = "5".equals(item.getBizPrice()) && item.getBasicPicInfo() != null &&
                item.getBasicPicInfo().getFaceFlag() == 1 && item.getBasicPicInfo().getPicFlag() == 3;


        bottomMoreBtn.setVisibility(stu_basic_lay ? View.VISIBLE : View.GONE);

        StuAttendCard cardInfo = item.getCardInfo();
        // Shows the card number, or blanks the field when there is no card or the card number is
        // empty.
        unitName.setText(cardInfo != null && !TextUtils.isEmpty(cardInfo.getCardNo()) ? String.format("卡号: %s",
                item.getCardInfo().getCardNo()) : "");


        headMark.setVisibility(face_recognition ? View.VISIBLE : View.GONE);

    }

    private void initEven() {
        title.setLeftClick(view -> onBackPressed());
        editName.setOnClickListener(this);
        addContact.setOnClickListener(this);
        deleteContact.setOnClickListener(this);
        bottomMoreBtn.setOnClickListener(this);

        // position indexes contacts directly, because the adapter was built on this same list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            StuContact c = contacts.get(position);
            switch (view.getId()) {
                case R.id.manager_class_contact_delete: {
                    deleteContactPopup(c);
                }
                break;
                case R.id.manager_class_contact_phone_call: {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + c.getMobile());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
                case R.id.manager_class_contact_state: {
                    // A relationNo 2 contact is opened without a dialog and with an empty code,
                    // and only when the first row, contacts.get(0), already has smsFlag 1 and this
                    // one has 0. Any other contact with smsFlag 0 goes through the code dialog.
                    if (c.getRelationNo() == 2) { // 家长开通   第一位是否开通
                        // 开通
                        if (contacts.get(0).getSmsFlag() == 1 && c.getSmsFlag() == 0) {
                            presenter.managerContactOpenRequest(item.getUnitId(), item.getStuId(), c.getConId(), "");
                        }
                    } else {
                        if (c.getSmsFlag() == 0)
                            firstContactOpenDialog(c.getConId());
                    }
                }
                break;
            }

        });
    }

    /**
     * Asks for confirmation before deleting a contact. The visible list changes only after
     * resultManagerContactDelete requests the details again.
     */
    private void deleteContactPopup(StuContact c) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("你确定删除孩子的这位家长吗?");
        dialog.show(getSupportFragmentManager(), "delete_student_remind");
        dialog.setOnClickListener(view -> {
            deleteMap.put(c.getConId(), true);
            presenter.managerContactDeleteRequest(item.getStuId(), c.getConId(), item.getUnitId());
            dialog.dismiss();
        });
    }

    /**
     * propNo is the contact's conId. The dialog stays open after a rejected code so it can be
     * retyped, and it closes only once a request is sent.
     */
    private void firstContactOpenDialog(final String propNo) {
        ManagerFirstContactOpenDialog dialog = new ManagerFirstContactOpenDialog();
        dialog.show(getSupportFragmentManager(), "manager_first_contact_open");
        dialog.setOnClickListener(view -> {
            String content = dialog.getContentText();
            // An empty code is sent as is (the code is optional); any other length than 6 is
            // rejected. The characters are not checked to be digits.
            if (content.length() > 0 && content.length() != 6) {
                showToastMsg("验证码必须为6位数字");
            } else {
                presenter.managerContactOpenRequest(item.getUnitId(), item.getStuId(), propNo, content);
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manager_stu_detail_add_contact: {
                // Two contacts is the limit: with two rows the add screen is not opened and a
                // toast is shown instead.
                if (contacts != null && contacts.size() >= 2) {
                    showToastMsg("联系人已达上限, 无法继续添加!");
                    return;
                }
                Intent intent = new Intent(activity, ManagerContactAddActivity.class);
                intent.putExtra("StuId", item.getStuId());
                intent.putExtra("UnitId", item.getUnitId());
                // The added contact comes back in onActivityResult under RESULT_STUDENT_ADD.
                startActivityForResult(intent, RESULT_STUDENT_ADD);
            }
            break;
            case R.id.manager_stu_detail_delete_contact:
                deleteStudentDialog();
                break;
            case R.id.manager_stu_detail_edit_name:
                editNamePopup();
                break;

            case R.id.bottom_more_btn:
                bottomMorePopup();
                break;
        }
    }

    // 修改姓名
    private void editNamePopup() {
        // Prefills the trimmed current name when there is one and passes 10 to setContentLength.
        // An empty entry sends nothing and leaves the dialog open.
        NormalEditDialog dialog = new NormalEditDialog();
        if (!TextUtils.isEmpty(stuName.getText().toString().trim()))
            dialog.setContentText(stuName.getText().toString().trim());
        dialog.setContentLength(10);
        dialog.show(getSupportFragmentManager(), "edit_name");
        dialog.setOnClickListener(view -> {
            // Kept in the field because resultManagerStuModi shows it only on success.
            name = dialog.getContentText();
            if (!TextUtils.isEmpty(name)) {
                presenter.managerStuModiRequest(item.getUnitId(), item.getStuId(), name);
                KeyboardUtils.closeKeybord(activity);
                dialog.dismiss();
            }
        });
    }

    // 底部弹出窗
    private void bottomMorePopup() {
        // 基础照相数据弹出框
        StuBasicPhoto basicPhoto = item.getBasicPicInfo();
        // The basic photo entry is shown only for faceFlag 1, and that choice also picks the
        // popup's vertical offset, -440 or -320.
        boolean isBasicPhoto = basicPhoto != null && basicPhoto.getFaceFlag() == 1;
        ManagerBottomMore manager = new ManagerBottomMore(activity).setBasicPhotoShow(isBasicPhoto)
                .showBottomPopup(bottomMoreBtn, 0, isBasicPhoto ? -440 : -320);
        manager.setAttendCardListener(view -> {
            Intent intent = new Intent(activity, AttendCardActivity.class);
            // The attendance screen gets the whole current item under the stuDetail extra.
            intent.putExtra("stuDetail", item);
            startActivity(intent);
            manager.popupDismiss();
        });
        manager.setBasicPhotoListener(view -> {
            gotoBasicPhoto();
            manager.popupDismiss();
        });
    }

    // 删除学生
    private void deleteStudentDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("你确定删除孩子及对应家长吗?");
        dialog.show(getSupportFragmentManager(), "delete_student_remind");
        dialog.setOnClickListener(view -> {
            // On success, resultManagerStuDelete closes this screen with refreshFlag set.
            presenter.managerStuDeleteRequest(item.getUnitId(), item.getStuId());
            dialog.dismiss();
        });
    }

    private void gotoBasicPhoto() {
        StuBasicPhoto basicPhoto = item.getBasicPicInfo();
        // Missing photo info or picFlag 1 gives a toast only. After permission is granted, picFlag
        // 3 opens BasicPhotoActivity with the existing info, and any other value opens the camera
        // screen.
        if (basicPhoto != null && basicPhoto.getPicFlag() != 1) {
            PermissionsUtil.openPermissions(activity, PermissionsUtil.PERMISSIONS_BASIC_PHOTO,
                    isAllow -> {
                        if (isAllow) {
                            Intent intent = new Intent();
                            if (basicPhoto.getPicFlag() == 3) {
                                intent.setClass(activity, BasicPhotoActivity.class);
                                intent.putExtra("stuId", item.getStuId());
                                intent.putExtra("stuName", item.getStuName());
                                intent.putExtra("basicPhoto", basicPhoto);
                            } else {
                                intent.setClass(activity, CameraVideoActivity.class);
                                intent.putExtra("stuId", item.getStuId());
                                intent.putExtra("stuName", item.getStuName());
                            }
                            // Set before leaving so that onResume requests the details again on
                            // return; resultManagerStuInfo clears it.
                            isResultPhoto = true;
                            startActivity(intent);
                        }
                    });
        } else {
            showToastMsg("学生数据同步中，暂不能上传");
        }
    }

    boolean isResultPhoto = false;

    @Override
    public void onResume() {
        super.onResume();
        // Requests again only after a photo screen was opened. A null response leaves the flag
        // set, so the next resume asks again.
        if (isResultPhoto)
            presenter.managerStuInfoRequest(stuId);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The onrefresh extra tells the caller whether anything was changed on this screen.
        intent.putExtra("onrefresh", refreshFlag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /* mvp result */

    @Override
    public void resultManagerStuInfo(ManagerStu stu) {
        // A null response is ignored; otherwise the screen is redrawn with the detail fields,
        // which also refills contacts.
        if (stu != null) {
            isResultPhoto = false;
            initStudentData(stu, true);
        }
    }

    @Override
    public void resultManagerStuDelete(Data data) {
        // In every Data callback here, resultCode 1 counts as success; anything else shows the
        // server message as a toast.
        if (1 == data.getResultCode()) {
            refreshFlag = true;
            onBackPressed();
        } else {
            showToastMsg(data.getResultMsg());
        }
    }

    @Override
    public void resultManagerStuModi(Data data) {
        if (1 == data.getResultCode()) {
            stuName.setText(name);
            refreshFlag = true;
        } else {
            showToastMsg(data.getResultMsg());
        }
    }

    @Override
    public void resultManagerContactDelete(Data data) {
        if (1 == data.getResultCode()) {
            // The list is not edited locally; a fresh detail request rebuilds it.
            presenter.managerStuInfoRequest(stuId);
            refreshFlag = true;
        } else {
            showToastMsg(data.getResultMsg());
        }
    }


    @Override
    public void resultManagerContactOpen(String conId) {
        // 家长开通
        for (StuContact c : contacts) {
            if (c.getConId().equals(conId)) {
                c.setSmsFlag(2);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results are handled; any other result code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_STUDENT_ADD: {
                    StuContact contact = (StuContact) data.getSerializableExtra("Contact_add");
                    refreshFlag = true;
                    // The contact is appended locally without a detail request. RESULT_OK without
                    // a contact closes this screen, still with refreshFlag true.
                    if (contact != null) {
                        contacts.add(contact);
                        adapter.notifyDataSetChanged();
                    } else {
                        onBackPressed();
                    }
                }
                break;
                case RESULT_BASIC_PHOTO: { // 返回数据
                    // state is -1 when missing. A state of 10 relaunches the camera under the same
                    // request code, any other positive value reloads the details, and zero or
                    // below does nothing.
                    int state = data.getIntExtra("state", -1);
                    if (state == 10) {
                        Intent intent = new Intent(activity, CameraVideoActivity.class);
                        intent.putExtra("stuId", item.getStuId());
                        intent.putExtra("stuName", item.getStuName());
                        startActivityForResult(intent, RESULT_BASIC_PHOTO);
                    } else if (state > 0) {
                        presenter.managerStuInfoRequest(stuId);
                    }
                }
                break;
            }

        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.manager_class_stu_detail_layout;
    }

    @Override
    public void showLoading() {

    }




}
