/*
 * Receives WeChat SDK callbacks after a payment or mini-program launch and turns payment results
 * into navigation. onCreate and onNewIntent both pass the incoming intent to an IWXAPI built from
 * AppId.app_id, which calls back into onResp. For a payment, the extData tag set when the payment
 * was requested picks one of five flows. Within that flow, the errCode decides which success page
 * opens, which toast appears and which earlier screens FinishActivityManager closes. In all five
 * flows every result code finishes this activity, so it only relays between WeChat and the app's
 * own screens.
 */
package com.veldatro.bbaj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veldatro.bbaj.uitls.FinishActivityManager;
import com.veldatro.bbaj.view.activity.ConfirmedOrderActivity;
import com.veldatro.bbaj.view.activity.OrderDetailActivity;
import com.veldatro.bbaj.view.activity.PaySuccessActivity;
import com.veldatro.bbaj.view.activity.ReleaseOrderActivity;
import com.veldatro.bbaj.view.activity.SeleteServiceActivity;
import com.veldatro.bbaj.view.activity.TopUpSuccessActivity;
import com.veldatro.bbaj.view.activity.TopUpWalletActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat SDK delivers payment results to an activity with this exact name inside the app's
 * wxapi package, so renaming or moving it stops results from arriving.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Created in onCreate; onNewIntent relies on it already being set, because a reused instance
     * receives later results through onNewIntent instead of onCreate.
     */
    private IWXAPI api;

    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is keyed by AppId.app_id, and handleIntent parses the launching intent and
        // dispatches it to onReq or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, AppId.app_id);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this newest result rather than the intent that first
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are PayResp instances, so the cast below is valid just inside
        // this type check.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp re = (PayResp) resp;
            // extData echoes the tag the app attached when starting the payment, which identifies
            // the flow and so which screens to close afterwards.
            String extData = re.extData;
            int code = resp.errCode;
            // Stays -1 when extData matches none of the five tags; then no case below runs, no
            // toast shows and this activity is not finished.
            int number = -1;
            // Maps the tag to a flow index; for example "wallet" gives 3, the top-up flow handled
            // further down.
            switch (extData){
                case "updataPrice":
                    number = 0;
                    break;
                case "releaseOrder":
                    number = 1;
                    break;
                case "yijiaPay":
                    number = 2;
                    break;
                case "wallet":
                    number = 3;
                    break;
                case "waitPay":
                    number = 4;
                    break;
            }
            // Every flow opens a success page on ERR_OK and finishes this activity on all codes;
            // the flows differ in the messages shown and in which earlier screens are closed.
            switch (number) {
                // Flow 0 closes ReleaseOrderActivity for every result and, on any failure, tells
                // the user to pay again from the list.
                case 0:
                    switch (code) {
                        case BaseResp.ErrCode.ERR_COMM:
                            Toast.makeText(this, "请在列表中再次支付", Toast.LENGTH_SHORT).show();
                            // Only ERR_COMM is logged, using the error text the SDK returned.
                            LogUtils.a(resp.errStr);
                            finish();
                            FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            // Starting the success page before finish() leaves a screen on top
                            // once this relay and ReleaseOrderActivity close.
                            startActivity(new Intent(this, PaySuccessActivity.class));
                            FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                            ToastUtils.showLong("原订单金额会在两小时内到账");
                            finish();
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            Toast.makeText(this, "请在列表中再次支付", Toast.LENGTH_SHORT).show();
                            finish();
                            FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                            break;
                        default:
                            Toast.makeText(this, "支付失败，请在列表中再次支付", Toast.LENGTH_SHORT).show();
                            finish();
                            FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                            break;
                    }
                    break;
                // Flow 1 closes both ConfirmedOrderActivity and ReleaseOrderActivity on every
                // result; on ERR_COMM it does so without any toast.
                case 1:
                    switch (code) {
                        case BaseResp.ErrCode.ERR_COMM:
                            finish();
                            FinishActivityManager.getManager().finishActivity(ConfirmedOrderActivity.class);
                            FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            startActivity(new Intent(this, PaySuccessActivity.class));
                            FinishActivityManager.getManager().finishActivity(ConfirmedOrderActivity.class);
                            FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                            finish();
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            // After a cancel the order already exists but is unpaid, so the
                            // message sends the user to the order list to pay.
                            ToastUtils.showLong("您的订单已生成，请您到订单列表去支付");
                            finish();
                            FinishActivityManager.getManager().finishActivity(ConfirmedOrderActivity.class);
                            FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                            break;
                        default:
                            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                            finish();
                            FinishActivityManager.getManager().finishActivity(ConfirmedOrderActivity.class);
                            FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                            break;
                    }
                    break;
                // Flow 2 closes SeleteServiceActivity on every outcome and, on ERR_COMM, shows the
                // SDK's own error text.
                case 2:
                    switch (code) {
                        case BaseResp.ErrCode.ERR_COMM:
                            // Concatenating with an empty string turns a null errStr into the text
                            // "null" instead of passing null to makeText.
                            Toast.makeText(this, "" + resp.errStr, Toast.LENGTH_SHORT).show();
                            LogUtils.a(resp.errStr);
                            finish();
                            FinishActivityManager.getManager().finishActivity(SeleteServiceActivity.class);
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            startActivity(new Intent(this, PaySuccessActivity.class));
                            FinishActivityManager.getManager().finishActivity(SeleteServiceActivity.class);
                            finish();
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
                            finish();
                            FinishActivityManager.getManager().finishActivity(SeleteServiceActivity.class);
                            break;
                        default:
                            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                            finish();
                            FinishActivityManager.getManager().finishActivity(SeleteServiceActivity.class);
                            break;
                    }
                    break;
                // Flow 3 closes TopUpWalletActivity only on success, so after a failure or cancel
                // the top-up screen is left open.
                case 3:
                    switch (code) {
                        case BaseResp.ErrCode.ERR_COMM:
                            Toast.makeText(this, "" + resp.errStr, Toast.LENGTH_SHORT).show();
                            LogUtils.a(resp.errStr);
                            finish();
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            // Top-ups open TopUpSuccessActivity rather than the PaySuccessActivity
                            // used by the other four flows.
                            startActivity(new Intent(this, TopUpSuccessActivity.class));
                            FinishActivityManager.getManager().finishActivity(TopUpWalletActivity.class);
                            finish();
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        default:
                            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                    break;
                // Flow 4 closes OrderDetailActivity on every outcome, in the same way flow 2
                // closes its own starting screen.
                case 4:
                    switch (code) {
                        case BaseResp.ErrCode.ERR_COMM:
                            Toast.makeText(this, "" + resp.errStr, Toast.LENGTH_SHORT).show();
                            LogUtils.a(resp.errStr);
                            finish();
                            FinishActivityManager.getManager().finishActivity(OrderDetailActivity.class);
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            startActivity(new Intent(this, PaySuccessActivity.class));
                            FinishActivityManager.getManager().finishActivity(OrderDetailActivity.class);
                            finish();
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
                            finish();
                            FinishActivityManager.getManager().finishActivity(OrderDetailActivity.class);
                            break;
                        default:
                            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                            finish();
                            FinishActivityManager.getManager().finishActivity(OrderDetailActivity.class);
                            break;
                    }
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // Mini-program launches reply with a WXLaunchMiniProgram.Resp, so this cast holds only
            // under the type check above.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg; //小程序返回的数据
        }
    }

}
