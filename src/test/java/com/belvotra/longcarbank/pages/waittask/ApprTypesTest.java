/*
 * Checks each approval type in turn: from its task row the matching screen opens with the expected
 * texts, the default agree decision posts to that type's own action, and the task then leaves its
 * list. agrees runs these steps through ApprSteps and returns the posted parameters, so a test can
 * check extra fields such as the dealer id.
 */
package com.belvotra.longcarbank.pages.waittask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belvotra.longcarbank.R;
import com.belvotra.longcarbank.pages.waittask.view.*;

import org.junit.Test;

import java.util.Map;

/** Each application type opened from its task row, shown, and agreed through its own decision URL. */
public class ApprTypesTest extends ApprSteps {

    /** Opens the task's screen, checks what it shows, agrees, and checks the task has left its list. */
    private Map<String, String> agrees(String busiName, String subject, Class<?> screen, String family, String apprId,
                                       String... shown) throws Exception {
        // Only the last expected text is waited on, so each test lists last a text that shows once
        // the data has loaded, such as the vehicle count.
        Activity a = application(busiName, subject, screen, shown[shown.length - 1]);
        // The title equals the type name that the screen was opened from.
        assertEquals(busiName, ((TextView) a.findViewById(R.id.textView_navTitle)).getText().toString());
        String s = texts(a);
        // On failure the message shows both the missing text and the whole screen.
        for (String t : shown) assertTrue(t + " in\n" + s, s.contains(t));

        // Every family posts to its doProc action except apprWareh, which uses approve; for
        // example, apprKey gives vfs-distributor/bank/apprKey/doProc.action.
        String url = "vfs-distributor/bank/" + family + ("apprWareh".equals(family) ? "/approve.action" : "/doProc.action");
        CJ_ApprDoProcActivity proc = decision(a, url);
        // Submitting at once sends the default opinion, which is checked below as apprRemark.
        click(proc.findViewById(R.id.button_navRight));
        waitForToast("处理完成！");
        Map<String, String> p = server.last(url).params;
        assertEquals(apprId, p.get("apprId"));
        // apprStatus "1" is the agree value, as opposed to "2" for reject.
        assertEquals("1", p.get("apprStatus"));
        assertEquals("同意", p.get("apprRemark"));
        // A successful decision closes both the decision screen and the application screen behind
        // it.
        assertTrue(proc.isFinishing() && a.isFinishing());

        // lastTasks' intent loads the list again from the server, and the agreed task must be
        // missing from it.
        CJ_WaitTaskDetailActivity again = loaded(open(lastTasks.getIntent()), R.id.listView_waitTaskDetail, R.id.emptyView_waitTaskDetail);
        assertFalse(texts(again).contains(subject));
        return p;
    }

    @Test
    public void receipts() throws Exception {
        agrees("接车申请", "恒通汽车接车批次RC20240301", CJ_ApprReceiptsActivity.class, "apprReceipts", "A0001",
                "RC20240301", "(接车)", "单据总金额:712000.00", "LFV3A28K8M3000102", "审批车辆(2)");
    }

    @Test
    public void receiptsOther() throws Exception {
        agrees("非主库接车申请", "华瑞汽车二库接车FZ20240302", CJ_ApprReceiptsOtherActivity.class, "apprReceiptsOther", "A0002",
                "FZ20240302", "(非主库接车)", "LBV8W3105M0000201", "审批车辆(1)");
    }

    @Test
    public void changeCertificate() throws Exception {
        agrees("换证申请", "恒通汽车换证HZ20240303", CJ_ApprChangeCertiActivity.class, "apprReplace", "A0003",
                "HZ20240303", "(永久换证)", "换出车辆(1)", "LFV3A28K8M3000103", "换入车辆(1)");
    }

    @Test
    public void move() throws Exception {
        agrees("移库申请", "恒通汽车移库YK20240304", CJ_ApprMoveActivity.class, "apprMove", "A0004",
                "YK20240304", "(移动)", "车展", "国展车展库", "审批车辆(1)");
    }

    @Test
    public void returnCertificate() throws Exception {
        agrees("退证申请", "华瑞汽车退证TZ20240305", CJ_ApprReturnActivity.class, "apprReturn", "A0005",
                "TZ20240305", "(退证)", "LBV8W3105M0000203", "审批车辆(2)");
    }

    @Test
    public void releaseInTransitIsLabelled() throws Exception {
        agrees("释放申请", "华瑞汽车在途释放SF20240306", CJ_ApprReleaseActivity.class, "apprRelease", "A0006",
                "SF20240306", "(在途释放)", "审批车辆(1)");
    }

    @Test
    public void temporaryReleaseSendsTheDealer() throws Exception {
        Map<String, String> p = agrees("临时放货申请", "恒通汽车临时放货LS20240308", CJ_ApprTemPutActivity.class, "apprTmpPut", "A0008",
                "LS20240308", "(临时放货)", "审批车辆(1)");
        // Temporary release also posts the dealer's shop id, and its screen loads its data with
        // optType "-1".
        assertEquals("S1001", p.get("ptlShopId"));
        assertEquals("-1", server.last("apprTmpPut/getData.action").params.get("optType"));
    }

    @Test
    public void certificate() throws Exception {
        agrees("出证申请", "丰田借证CZ20240301", CJ_ApprCertiActivity.class, "apprCerti", "A0009",
                "CZ20240301", "(借证)", "LGBH52E05MY000301", "审批车辆(1)");
    }

    @Test
    public void key() throws Exception {
        agrees("借钥匙申请", "华瑞汽车借钥匙JY20240310", CJ_ApprKeyActivity.class, "apprKey", "A0017",
                "JY20240310", "(借钥匙)", "审批车辆(1)");
    }

    @Test
    public void twoLibTwoNet() throws Exception {
        // This screen shows warehouse details instead of a vehicle count, and its family posts to
        // the approve action.
        agrees("二库二网申请", "恒通汽车二库申请EK20240311", CJ_ApprTwoLibNetActivity.class, "apprWareh", "A0018",
                "北京市朝阳区望京街10号", "实地盘库", "照片盘库", "协议内", "全套", "恒通望京二库");
    }

    @Test
    public void refactory() throws Exception {
        agrees("整备入库申请", "恒通汽车返厂ZB20240312", CJ_ApprRefactoryActivity.class, "apprDepot", "A0019",
                "ZB20240312", "(返厂)", "漆面损伤", "审批车辆(1)");
    }
}
