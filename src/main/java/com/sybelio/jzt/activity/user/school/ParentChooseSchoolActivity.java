/*
 * Hosts a drill-down from province to city to county and then to a school, swapping fragments in
 * one container, and returns the choice to the caller as a JSON string. The region fragments call
 * navigateToRegion with the picked code. They record each picked level through setProvince,
 * setCity and setCounty. At the last step the fragments call returnRegionResult when only an area
 * is wanted, or returnSchoolResult from the school list or the hot-line input. Each step is put on
 * the back stack, so the back key climbs one level.
 */
package com.sybelio.jzt.activity.user.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.RegionItem;
import com.sybelio.jzt.bean.SchoolItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家长找到学校界面
 * 
 * 
 */
public class ParentChooseSchoolActivity extends MyBaseFragmentActivity {

    private boolean isSelectArea; // 是否只选择地区 true:地区 false：学校
    /**
     * "0" is the root code, which makes the first fragment list provinces.
     */
    private String currentRegionCode = "0";
    /**
     * Result codes given to setResult: RESULT_SCHOOL comes with the SCHOOL_EXTRA_KEY extra and
     * RESULT_REGION with the REGION_EXTRA_KEY extra.
     */
    public static int RESULT_SCHOOL = 0x0001;
    public static String SCHOOL_EXTRA_KEY = "school";
    public static int RESULT_REGION = 0x0002;
    public static String REGION_EXTRA_KEY = "region";

    public static final String KEY_SELECT_AREA = "key_is_sele_area";
    public static final String KEY_HOMEWORK_TYPE = "key_set_homework_type";

    /** 学段*/
    private String ktwelve = "";
    private RegionItem province;
    private RegionItem city;
    private RegionItem county;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_choose_school);     
        isSelectArea = this.getIntent().getBooleanExtra(KEY_SELECT_AREA, false);
        // getStringExtra gives null when the caller sends no "ktwelve" extra, and that null
        // replaces the empty default; the value is only passed on to the school fragment.
        ktwelve = this.getIntent().getStringExtra("ktwelve");
        // After recreation the framework has put back the fragments it had.
        if (savedInstanceState == null) {
            addRegionFragment();
        }
    }

    /**
     * 添加区域Fragment
     */
    private void addRegionFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        TeacherRegisterChooseRegionFragment fragment = null;
        fragment = new TeacherRegisterChooseRegionFragment(currentRegionCode,
                this, isSelectArea);
        transaction.add(R.id.teacher_register_choose_school_fragment, fragment);

        transaction.commit();
    }

    /**
     * 更换区域Fragment
     * 
     * @param regionCode
     */
    public void navigateToRegion(String regionCode) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The last two digits pick the next screen. A code ending in "00", such as "110100", opens
        // another region list, while "110105" opens the school list. The code must have at least
        // two characters.
        String mRegionCode = regionCode.substring(regionCode.length() - 2,
                regionCode.length());
        if (mRegionCode.equals("00")) {
            transaction.replace(R.id.teacher_register_choose_school_fragment,
                    new TeacherRegisterChooseRegionFragment(regionCode, this,
                            isSelectArea));
        } else {
            transaction.replace(R.id.teacher_register_choose_school_fragment,
                    new TeacherRegisterChooseSchoolFragment(regionCode, this,ktwelve));
        }
        // Put on the back stack so that pressing back brings back the previous level's fragment.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 返回学校选择结果
     * 
     * @param school
     */
    public void returnSchoolResult(SchoolItem school) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        JSONObject json = new JSONObject();
        try {
            // Concatenating with "" turns the values into strings. regionCode holds only the
            // province code and is left out when no province was picked.
            json.put("schoolId", "" + school.getSchool_id());
            json.put("schoolName", "" + school.getSchool_name());
            if (province != null) {
                json.put("regionCode", province.getRegion_code());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A String is Serializable, so the JSON text is stored as it is; readers fetch it under
        // SCHOOL_EXTRA_KEY.
        bundle.putSerializable(SCHOOL_EXTRA_KEY, json.toString());
        intent.putExtras(bundle);

        this.setResult(RESULT_SCHOOL, intent);
        finish();
    }

    /**
     * The three picked levels are kept here across fragment swaps. Nothing clears them, so an
     * earlier pick stays until a later pick at the same level replaces it.
     */
    public void setProvince(RegionItem o) {
        this.province = o;
    }

    public void setCity(RegionItem p) {
        this.city = p;
    }

    public void setCounty(RegionItem q) {
        this.county = q;
    }

    public void returnRegionResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Only levels that were picked are written, so a reader must treat each code and name pair
        // as optional.
        JSONObject json = null;
        try {
            json = new JSONObject();
            if (province != null) {
                json.put("province_code", province.getRegion_code());
                json.put("province_name", province.getRegion_name());
            }
            if (city != null) {
                json.put("city_code", city.getRegion_code());
                json.put("city_name", city.getRegion_name());
            }
            if (county != null) {
                json.put("county_code", county.getRegion_code());
                json.put("county_name", county.getRegion_name());
            }
        } catch (Exception ex) {
        }
        bundle.putString(REGION_EXTRA_KEY, json.toString());
        intent.putExtras(bundle);
        this.setResult(RESULT_REGION, intent);
        finish();
    }

    /**
     * @Description: 友盟统计时需要
     */
    protected void onResume() {
        super.onResume();
        // The analytics and push agents are told of each resume and pause so they can track
        // sessions.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    /**
     * @Description: 友盟统计时需要
     */
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }
}
