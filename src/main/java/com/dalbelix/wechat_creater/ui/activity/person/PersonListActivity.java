/*
 * Keeps three lists indexed by page: kinds says whether a page holds 小支 (true) or 小微 (false)
 * people, pages holds its ListView, and ids holds each row's database id in display order.
 * initView fixes the pages once. onResume reloads each page from its table, builds a PersonBean
 * with an initial for every row, sorts by initial and refills ids, so a row position maps to its
 * id. onPick either returns the id or opens the editor, depending on forResult.
 */
package com.dalbelix.wechat_creater.ui.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.adapter.PersonPagerAdapter;
import com.dalbelix.wechat_creater.adapter.SortAdapter;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.PersonBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.bean.ZfbShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 角色库: 小微角色 and 小支角色 pages sorted by initial. Started for a result it shows only the kind
 * asked for ("is_zfb_person_id") and a tap returns "person_id"; otherwise a tap opens the edit screen.
 */
public class PersonListActivity extends BaseActivity {
    /**
     * True when getStartClassName returns non-null, the case this class treats as being started
     * for a result.
     */
    private boolean forResult;
    private final List<Boolean> kinds = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private final List<List<Long>> ids = new ArrayList<>();
    private ViewPager vp_person;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void initView() {
        forResult = getStartClassName() != null;
        boolean zfb = getIntent().getBooleanExtra("is_zfb_person_id", false);
        // Opens the editor for the kind of the page on screen. vp_person is read when the button
        // is clicked, after it has been assigned below.
        setTitle("角色库", "添加", v -> startActivity(new Intent(mContext,
                kinds.get(vp_person.getCurrentItem()) ? ZfbPersonSetActivity.class : PersonSetActivity.class)));
        vp_person = findViewById(R.id.vp_person);
        if (forResult) {
            kinds.add(zfb);
            // Only one page exists here, so the tabs are hidden.
            findViewById(R.id.ll_person_tabs).setVisibility(View.GONE);
        } else {
            kinds.add(false);
            kinds.add(true);
        }
        for (int i = 0; i < kinds.size(); i++) {
            int page = i;
            ListView lv = new ListView(this);
            // Position indexes this page's ids list, which onResume keeps in the same order as the
            // adapter's list.
            lv.setOnItemClickListener((parent, view, position, id) -> onPick(kinds.get(page), ids.get(page).get(position)));
            pages.add(lv);
            ids.add(new ArrayList<>());
        }
        vp_person.setAdapter(new PersonPagerAdapter(pages));
        findViewById(R.id.tv_person_wx).setOnClickListener(v -> vp_person.setCurrentItem(0));
        // Page 1 exists only when both kinds are shown.
        findViewById(R.id.tv_person_zfb).setOnClickListener(v -> vp_person.setCurrentItem(1));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so people added or edited in the set screens appear on return.
        for (int i = 0; i < kinds.size(); i++) {
            // Maps each built bean back to its row id; LinkedHashMap keeps the database load order
            // until the sort.
            Map<PersonBean, Long> idOf = new LinkedHashMap<>();
            if (kinds.get(i)) {
                for (ZfbShopUserBean u : daoSession.getZfbShopUserBeanDao().loadAll()) {
                    idOf.put(person(u.getName(), u.getImage()), u.get_id());
                }
            } else {
                for (ShopUserBean u : SQLdaoManager.queryAllShopUser()) {
                    idOf.put(person(u.getName(), u.getImage()), u.get_id());
                }
            }
            List<PersonBean> persons = new ArrayList<>(idOf.keySet());
            // Replacing '#' with '[' sorts names without a letter initial after Z, because '['
            // follows 'Z' in character order. List.sort is stable, so names with the same initial
            // keep load order.
            persons.sort(Comparator.comparing(p -> p.getFirstPinYin().replace('#', '[')));
            // Cleared and refilled in sorted order, so positions match the new adapter.
            ids.get(i).clear();
            for (PersonBean p : persons) {
                ids.get(i).add(idOf.get(p));
            }
            ((ListView) pages.get(i)).setAdapter(new SortAdapter(this, persons));
        }
    }

    private void onPick(boolean zfb, long id) {
        if (forResult) {
            setResult(RESULT_OK, new Intent().putExtra("person_id", id));
            finish();
        } else {
            startActivity(new Intent(mContext, zfb ? ZfbPersonSetActivity.class : PersonSetActivity.class)
                    .putExtra("person_id", id));
        }
    }

    /** The initial is the first letter of the name's first character in pinyin, or "#". */
    private static PersonBean person(String name, String image) {
        PersonBean p = new PersonBean();
        p.setName(name);
        p.setImag(image);
        // name must be non-empty, and the edit screen refuses empty names. Pinyin is null for a
        // character that is not Chinese. For a character with several readings the first is used,
        // so 张 gives 'Z'.
        String[] py = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
        char c = Character.toUpperCase(py != null && py.length > 0 ? py[0].charAt(0) : name.charAt(0));
        // Latin letters keep their uppercase form; digits and other symbols become "#".
        p.setFirstPinYin(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
        return p;
    }
}
