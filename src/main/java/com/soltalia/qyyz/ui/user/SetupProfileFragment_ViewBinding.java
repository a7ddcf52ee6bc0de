/*
 * Connects SetupProfileFragment to its layout by finding views by id under the given root and
 * storing them in the fragment's fields. Eleven views get debouncing click listeners that call the
 * fragment's edit methods, such as setupUserAge or setupUserSalaray. Five of those clicked views
 * are also stored as fragment fields, while six ids, from llNickName to rlSalary, are looked up
 * only to receive a listener. Each clicked view is kept in a private field so unbind can remove
 * its listener. unbind also nulls the twenty-two fragment fields and can run only once.
 */
package com.soltalia.qyyz.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.soltalia.qyyz.R;

public class SetupProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private SetupProfileFragment target;

  /**
   * Each of these fields keeps one clicked view so unbind can detach its listener; for six of them
   * the fragment holds no field.
   */
  private View view7f0802f3;

  private View view7f0802fe;

  private View view7f0801ec;

  private View view7f0801e7;

  private View view7f080174;

  private View view7f0802d9;

  private View view7f0802dd;

  private View view7f0802e1;

  private View view7f0802e0;

  private View view7f0802ef;

  private View view7f0802ee;

  /**
   * Only a root-view constructor exists, so the caller must pass the fragment's inflated view. Any
   * view outside that tree is not found and fails its required lookup.
   */
  @UiThread
  public SetupProfileFragment_ViewBinding(final SetupProfileFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing under source or the view is of another class,
    // so every id listed here must exist in the fragment's layout.
    target.mNicknameView = Utils.findRequiredViewAsType(source, R.id.tv_setup_nickname, "field 'mNicknameView'", TextView.class);
    target.mMaleView = Utils.findRequiredViewAsType(source, R.id.tb_setup_male, "field 'mMaleView'", RadioButton.class);
    target.mFemaleView = Utils.findRequiredViewAsType(source, R.id.tb_setup_female, "field 'mFemaleView'", RadioButton.class);
    target.mAgeView = Utils.findRequiredViewAsType(source, R.id.tv_setup_age, "field 'mAgeView'", TextView.class);
    target.mLiveAddressView = Utils.findRequiredViewAsType(source, R.id.tv_setup_live_address, "field 'mLiveAddressView'", TextView.class);
    target.mBirthAddressView = Utils.findRequiredViewAsType(source, R.id.tv_setup_birth_address, "field 'mBirthAddressView'", TextView.class);
    // The group and each of its three RadioButtons are bound as separate fields.
    target.mMarriageGroupView = Utils.findRequiredViewAsType(source, R.id.rg_setup_marriage, "field 'mMarriageGroupView'", RadioGroup.class);
    target.mUnmarriedView = Utils.findRequiredViewAsType(source, R.id.rb_setup_unmarried, "field 'mUnmarriedView'", RadioButton.class);
    target.mMarriedView = Utils.findRequiredViewAsType(source, R.id.rb_setup_married, "field 'mMarriedView'", RadioButton.class);
    target.mDivorceView = Utils.findRequiredViewAsType(source, R.id.rb_setup_divorce, "field 'mDivorceView'", RadioButton.class);
    target.mHeightView = Utils.findRequiredViewAsType(source, R.id.tv_setup_height, "field 'mHeightView'", TextView.class);
    target.mJobView = Utils.findRequiredViewAsType(source, R.id.tv_setup_job, "field 'mJobView'", TextView.class);
    target.mSalaryView = Utils.findRequiredViewAsType(source, R.id.tv_setup_salary, "field 'mSalaryView'", TextView.class);
    // SwitchButton comes from the com.kyleduo.switchbutton library, not from the platform.
    target.mHasCarView = Utils.findRequiredViewAsType(source, R.id.sb_setup_car, "field 'mHasCarView'", SwitchButton.class);
    // A single lookup gives both the field and the click target, so mBreifView is the same view
    // that triggers setupUserBreif.
    view = Utils.findRequiredView(source, R.id.tv_setup_breif, "field 'mBreifView' and method 'setupUserBreif'");
    target.mBreifView = Utils.castView(view, R.id.tv_setup_breif, "field 'mBreifView'", TextView.class);
    view7f0802f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupUserBreif();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBirthAges, "field 'rlBirthAges' and method 'setRlBirthAges'");
    target.rlBirthAges = Utils.castView(view, R.id.rlBirthAges, "field 'rlBirthAges'", RelativeLayout.class);
    view7f0802fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBirthAges();
      }
    });
    // tv_setup_birth is bound between two clickable rows but gets no listener of its own here.
    target.tv_setup_birth = Utils.findRequiredViewAsType(source, R.id.tv_setup_birth, "field 'tv_setup_birth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAgeChage, "field 'rlAgeChage' and method 'setupUserAge'");
    target.rlAgeChage = Utils.castView(view, R.id.rlAgeChage, "field 'rlAgeChage'", RelativeLayout.class);
    view7f0801ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupUserAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDegree, "field 'rlDegree' and method 'setDegree'");
    target.rlDegree = Utils.castView(view, R.id.rlDegree, "field 'rlDegree'", RelativeLayout.class);
    view7f0801e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDegree();
      }
    });
    target.tv_setup_degree = Utils.findRequiredViewAsType(source, R.id.tv_setup_degree, "field 'tv_setup_degree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlHouseProfile, "field 'rlHouseProfile' and method 'houseChage'");
    target.rlHouseProfile = Utils.castView(view, R.id.rlHouseProfile, "field 'rlHouseProfile'", RelativeLayout.class);
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseChage();
      }
    });
    target.tv_setup_house = Utils.findRequiredViewAsType(source, R.id.tv_setup_house, "field 'tv_setup_house'", TextView.class);
    // From here on the rows are bound for clicks only, so the private view fields are the only
    // references this binding keeps to them.
    view = Utils.findRequiredView(source, R.id.llNickName, "method 'setupProfileNickname'");
    view7f0802d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupProfileNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLiveAdreaa, "method 'setupUserLiveAddress'");
    view7f0802dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupUserLiveAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBirthAdress, "method 'setupUserBirthAddress'");
    view7f0802e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupUserBirthAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHeight, "method 'setupUserHeight'");
    view7f0802e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupUserHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlJob, "method 'setupUserJob'");
    view7f0802ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupUserJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSalary, "method 'setupUserSalaray'");
    view7f0802ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupUserSalaray();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupProfileFragment target = this.target;
    // target is nulled first, so any later unbind throws at this check instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameView = null;
    target.mMaleView = null;
    target.mFemaleView = null;
    target.mAgeView = null;
    target.mLiveAddressView = null;
    target.mBirthAddressView = null;
    target.mMarriageGroupView = null;
    target.mUnmarriedView = null;
    target.mMarriedView = null;
    target.mDivorceView = null;
    target.mHeightView = null;
    target.mJobView = null;
    target.mSalaryView = null;
    target.mHasCarView = null;
    target.mBreifView = null;
    target.rlBirthAges = null;
    target.tv_setup_birth = null;
    target.rlAgeChage = null;
    target.rlDegree = null;
    target.tv_setup_degree = null;
    target.rlHouseProfile = null;
    target.tv_setup_house = null;

    // Each of the eleven kept views loses its listener, which referenced the fragment, and the
    // field is nulled so this binding no longer holds the view.
    view7f0802f3.setOnClickListener(null);
    view7f0802f3 = null;
    view7f0802fe.setOnClickListener(null);
    view7f0802fe = null;
    view7f0801ec.setOnClickListener(null);
    view7f0801ec = null;
    view7f0801e7.setOnClickListener(null);
    view7f0801e7 = null;
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f0802d9.setOnClickListener(null);
    view7f0802d9 = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
    view7f0802e1.setOnClickListener(null);
    view7f0802e1 = null;
    view7f0802e0.setOnClickListener(null);
    view7f0802e0 = null;
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f0802ee.setOnClickListener(null);
    view7f0802ee = null;
  }
}
