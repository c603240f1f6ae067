/*
 * Checks the agency detail screen, reached either by tapping the first row of the agency list or
 * by building it directly from the stub server's first agency record. The first test reads the
 * name, addresses, car counts, manager sections and warehouse names. It then checks the dial
 * button and the three list buttons, each of which must carry the agency id. The second test shows
 * that a manager with an empty phone gets a toast.
 */
package com.belvotra.longcarbank.pages.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.belvotra.longcarbank.AppTest;
import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.homepage.model.CJ_AgencyListModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class AgencyDetailTest extends AppTest {

    /** The manager row i of a contact section. */
    private static View manager(CJ_AgencyDetailActivity detail, int section, int i) {
        // section is the id of a container whose children are the manager rows, in order.
        return ((ViewGroup) detail.findViewById(section)).getChildAt(i);
    }

    @Test
    public void agencyDetailShowsManagersAndWarehousesAndOpensItsLists() throws Exception {
        // Reuses the list test's login and first page, so a failure there also fails here.
        CJ_AgencyListActivity list = AgencyListTest.openAgencyList();
        click(AgencyListTest.row(list, 0));
        Intent intent = waitForStarted(list);
        CJ_AgencyDetailActivity detail = open(intent);
        assertEquals("北京经销商A汽车销售服务有限公司", text(detail, R.id.textView_agencyDetail_agencyName));
        assertEquals("北京市朝阳区东四环中路68号", text(detail, R.id.textView_agencyDetail_registerAddr));
        assertEquals("北京市朝阳区东四环中路68号", text(detail, R.id.textView_agencyDetail_businessAddr));
        assertEquals("36", text(detail, R.id.textView_agencyDetail_inLibCar));
        assertEquals("8", text(detail, R.id.textView_agencyDetail_inWayCar));
        View general = manager(detail, R.id.view_agencyDetail_generalManagerInfor, 0);
        assertEquals("王建国", text(general, R.id.textView_agencyDetail_managerName));
        assertEquals("13901010001", text(general, R.id.textView_agencyDetail_managerTel));
        assertEquals("赵敏", text(manager(detail, R.id.view_agencyDetail_financeManagerInfor, 0), R.id.textView_agencyDetail_managerName));
        assertEquals("钱丽", text(manager(detail, R.id.view_agencyDetail_financeManagerInfor, 1), R.id.textView_agencyDetail_managerName));
        assertEquals("库房(2个)", text(detail, R.id.textView_agencyDetail_warehouseNum));
        ViewGroup warehs = detail.findViewById(R.id.view_agencyDetail_warehouseInfor);
        // Names are compared as a set, so the order of the warehouse rows is not fixed by the
        // test.
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < warehs.getChildCount(); i++) {
            names.add(text(warehs.getChildAt(i), R.id.textView_agencyDetail_warehouseName));
        }
        assertEquals(new HashSet<>(Arrays.asList("东四环主库", "朝阳北路二库")), names);

        click(general.findViewById(R.id.button_agencyDetail_telphone));
        Intent dial = waitForStarted(detail);
        // Dialling is checked only as a started intent with a tel: URI; nothing is actually
        // called.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13901010001", dial.getDataString());
        Object[][] buttons = {
                {R.id.button_agencyDetail_vehicleInfor, CJ_VehicleListActivity.class},
                {R.id.button_agencyDetail_draftInfor, CJ_DraftListActivity.class},
                {R.id.button_agencyDetail_abnormalVehicle, CJ_VehicleWarnActivity.class}};
        // Each tap consumes exactly one started intent, so every check sees the intent of its own
        // button.
        for (Object[] b : buttons) {
            click(detail.findViewById((Integer) b[0]));
            Intent next = waitForStarted(detail);
            assertEquals(((Class<?>) b[1]).getName(), next.getComponent().getClassName());
            assertEquals("P001", next.getStringExtra("AgencyId"));
        }
    }

    @Test
    public void aManagerWithoutPhoneToastsNoPhone() throws Exception {
        // 赵敏,钱丽!13901010002: the second finance manager has no phone
        CJ_AgencyListModel model = JSON.parseObject(server.table("agencies").getJSONObject(0).toJSONString(), CJ_AgencyListModel.class);
        Intent intent = new Intent(context(), CJ_AgencyDetailActivity.class).putExtra("AgencyModel", model);
        CJ_AgencyDetailActivity detail = open(intent);
        View second = manager(detail, R.id.view_agencyDetail_financeManagerInfor, 1);
        // The precondition for this test: the second finance manager's phone text is empty.
        assertTrue(text(second, R.id.textView_agencyDetail_managerTel).isEmpty());
        click(second.findViewById(R.id.button_agencyDetail_telphone));
        waitForToast("没有电话！");
    }
}
