/*
 * Connects a Unity player activity to a channel login SDK and an ad manager. Its public methods
 * start login, rewarded video playback, permission checks and a one-time privacy agreement prompt.
 * Results go back through UnityPlayer.UnitySendMessage to the script object named sdk_mgr. Login
 * fields build up in the shared resultLogin object through the set methods, and that object is
 * serialised into a JSON envelope when login ends. onCreate publishes the static Instance and
 * initialises both managers, so any later login or ad call relies on it having run; the permission
 * and agreement flows hand control back through MyCallbackListener.call.
 */
package com.torvodex.wpzh;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import channel.AdManager;
import channel.SDKManager;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.callback.Callback;

import org.json.JSONObject;

/**
 * Extends UnityPlayerActivity, so the Unity player lifecycle runs through the super calls in
 * onCreate, onActivityResult and onRequestPermissionsResult.
 */
public class MyActivity extends UnityPlayerActivity  {
    /**
     * Set at the start of onCreate and read by alertUserAgreement for its preferences, dialog and
     * views; it stays null until the activity has been created.
     */
    public static MyActivity Instance;
    private static final int REQUEST_PERMISSION_CODE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Shared login payload; each set method writes one key, and every sdkLogin* method serialises
     * the whole object, so keys from an earlier login stay in it until overwritten.
     */
    public JSONObject resultLogin = new JSONObject();
    /**
     * Listener saved by checkAndRequestPermissions and called from onRequestPermissionsResult once
     * the system dialog closes with the needed permission granted.
     */
    private MyCallbackListener callbackListenerRequestPermissions;
    Callback callbackRequestPermission;

    /**
     * Holds the type string from the latest doSdkLogin call and is public so other code can read
     * it; it is "1" until the first login.
     */
    public String LoginType = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("Start","onCreate0");
        // Assigned before super.onCreate, so Instance is already non-null while the Unity player,
        // the SDK and the ad manager start up below.
        Instance = this;
        super.onCreate(savedInstanceState);
        Log.i("Start","onCreate1");
        // The toast helper is initialised before the SDK and ad managers get the activity;
        // onRequestPermissionsResult later calls ToastUtil.show.
        ToastUtil.init(this);
        Log.i("Start","onCreate2");
        // The SDK manager is initialised before the ad manager, and both receive this activity as
        // their context.
        doSdkInit();
        Log.i("Start","onCreate3");
        doADInit();
        Log.i("Start","onCreate4");
    }

    /**
     * Passes this activity to the singleton ad manager; adVideoPlay relies on this init having run
     * from onCreate.
     */
    public void doADInit() {
        Log.v("adInit", "xiaomi");
        AdManager.getInstance().init(this);
    }

    /**
     * Initialises the singleton login SDK with this activity; called once from onCreate and public
     * so it can be called again.
     */
    public void doSdkInit() {
        Log.v("doSdkInit", "xiaomi");
        SDKManager.getInstance().init(this);
        Log.v("doSdkInit", "xiaomi ok...");
    }

    /**
     * Records the login type and starts the SDK login; the outcome arrives later through
     * sdkLoginFinish, sdkLoginFinishNoOpenId or sdkLoginFail, so the returned "ok" only confirms
     * the call was made.
     */
    public String doSdkLogin(String type) {
        LoginType = type;
        Log.v("doSdkLogin", "xiaomi_"+type);
        SDKManager.getInstance().login(this);
        return "ok";
    }

    public String getChannelName() {
        Log.i("getChannelName", "xiaomi");
        return "xiaomi";
    }


    /**
     * Logs the incoming string without otherwise using it, sends a fixed test message back through
     * callU3dTest, and returns a fixed acknowledgement.
     */
    public String u3dCallAndroid(String str) {
        Log.v("u3dCallAndroid", str);
        callU3dTest();
        return "ok call..";
    }

    public void callU3dTest() {
        String objName = "sdk_mgr";
        String objFunc = "OnSdkCallTest";
        String arg = "http://www.sample-blog.example";
        // Sends a fixed argument to OnSdkCallTest on sdk_mgr, a simple round-trip test of the
        // bridge.
        UnityPlayer.UnitySendMessage(objName, objFunc, arg);
    }

    //UnitySendMessage的第一个参数是u3d的脚本对象名
    //第二个参数是u3d脚本的函数，没有重载，唯一标识
    //第三个参数是发送的参数，使用字符串的形式发送
    public void callU3DFunc(String funcName, String par) {
        // The target object is fixed to sdk_mgr, so every message from this class reaches the same
        // script object.
        UnityPlayer.UnitySendMessage("sdk_mgr", funcName, par);
    }


    //通过json的方式调用
    public void callU3DFuncJson(String funcName, String par) {
        // Wraps a function name and argument into one JSON string, so a single receiver,
        // OnSdkCallJson, can dispatch many results. Example: funcName adVideoPlayResult with par 0
        // sends {"fuc":"adVideoPlayResult","arg":"0"}.
        try {
            JSONObject json = new JSONObject();
            json.put("fuc",funcName);
            json.put("arg",par);
            String arg = json.toString();
            // If building the JSON throws, the catch below only prints the stack trace and nothing
            // is sent.
            callU3DFunc("OnSdkCallJson",arg);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears error to an empty string before sending, so the receiver sees error "" along with
     * whatever openId, nick, avatar and code were set earlier.
     */
    public void sdkLoginFinish() {
        setError("");
        // The payload is double-encoded: resultLogin is serialised to a string first and then
        // stored as the arg value, for example
        // {"fuc":"sdkLoginResult","arg":"{\"openId\":\"...\",\"error\":\"\"}"}.
        callU3DFuncJson("sdkLoginResult", resultLogin.toString());
    }

    /**
     * Same as sdkLoginFinish, but first blanks openId so a value left from an earlier login is not
     * sent again.
     */
    public void sdkLoginFinishNoOpenId() {
        setOpenId("");
        setError("");
        callU3DFuncJson("sdkLoginResult", resultLogin.toString());
    }

    /**
     * Leaves the other login keys as they are and sends them along with the error, so the receiver
     * should check error before it uses openId.
     */
    public void sdkLoginFail(String error) {
        setError(error);
        callU3DFuncJson("sdkLoginResult", resultLogin.toString());
    }

    /**
     * Only starts loading the rewarded video; the result comes back later through videoPlayFinish
     * or videoPlayError.
     */
    public String adVideoPlay(String adID) {
        Log.i("adVideoPlay", "adVideoPlay: "+adID);
        AdManager.getInstance().loadRewardVideo(adID);
        return "ok";
    }

    /**
     * The string "0" is the success result; videoPlayError sends its error text under the same
     * function name, so the receiver tells them apart by the arg value.
     */
    public void videoPlayFinish() {
        callU3DFuncJson("adVideoPlayResult", "0");
    }

    public void videoPlayError(String error) {
        callU3DFuncJson("adVideoPlayResult", error);
    }


    /**
     * The set methods put a string under a fixed key and replace any earlier value; if put throws,
     * the stack trace is printed and the key keeps its old value.
     */
    public void setOpenId(String openId) {
        try {
            resultLogin.put("openId", openId);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNickName(String nick) {
        try {
            resultLogin.put("nick", nick);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAvatar(String avatar) {
        try {
            resultLogin.put("avatar", avatar);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCodeLogin(String code) {
        try {
            resultLogin.put("code", code);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written as "" on success and as the error text on failure, so error always holds the most
     * recent outcome.
     */
    public void setError(String error) {
        try {
            resultLogin.put("error", error);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Finishes this activity and starts a new one with the same launch intent, which runs onCreate
     * again and reinitialises Instance and both managers.
     */
    public void Restart()
    {
        finish();
        startActivity(getIntent());
    }


    /**
     * Delegates to exitApp, which ends the process, so the caller should not expect to keep
     * running afterward.
     */
    public String quitApp()
    {
        exitApp();
        return "";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the SDK after the Unity player has handled it, so
        // results from activities the SDK started reach it.
        SDKManager.getInstance().onActivityResult(requestCode,resultCode,data);
    }


    /**
     * 检测应用权限并请求权限的过程
     */
    //需要的权限列表
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Builds the list of missing permissions and requests them in a single system dialog; if none
     * are missing, it calls back at once and no dialog appears.
     */
    public void checkAndRequestPermissions(MyCallbackListener callback) {
        callbackListenerRequestPermissions = callback;
        // The list is a field reused on every call, so clearing it stops permissions from an
        // earlier check being requested again.
        mNeedRequestPMSList.clear();
        // Phone-state permission is checked only below Android Q. Example: on API 28 with nothing
        // granted, three permissions are requested; on API 29 or later, at most two.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Nothing is missing, so the callback runs synchronously inside this call rather than from
        // onRequestPermissionsResult.
        if (mNeedRequestPMSList.size() == 0) {//全部权限都已获取
            callback.call();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];//将List转为数组
            mNeedRequestPMSList.toArray(permissions);
            // The request code is what onRequestPermissionsResult matches on to tell this request
            // apart from others.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE);
        }
    }

    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        // The Unity player activity handles the result first, then the code below checks for its
        // own request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Success depends on hasNecessaryPMSGranted alone, not on grantResults, so a refused
            // storage or location permission still lets the callback run.
            if (hasNecessaryPMSGranted()) {
                callbackListenerRequestPermissions.call();
            } else {//权限请求失败，默认第一个必要权限没有通过
                // On failure the listener is not called and a toast is shown instead; the flow
                // stops until checkAndRequestPermissions is called again.
                ToastUtil.show("权限错误", "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。");
            }
        }
    }

    //判断权限是否都已经授予
    private boolean hasNecessaryPMSGranted() {
        //判断第一项权限即可
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Does not call super, so the default back behaviour of finishing the activity never runs; the
     * SDK manager decides what back does.
     */
    @Override
    public void onBackPressed() {
        System.out.println("按下了back键   onBackPressed()");

        SDKManager.getInstance().onBackPressed();
    }
    /**
     * finish() closes the activity, then System.exit(0) ends the whole process, so nothing after
     * this call runs.
     */
    public void exitApp(){
        this.finish();
        System.exit(0);
    }

    /**
     * Stores the given callback, then runs the permission check with a listener whose only action
     * on success is a log line.
     */
    public void requestPermission(Callback callback) {
        callbackRequestPermission = callback;
        checkAndRequestPermissions(() -> Log.i("requestPermission", "granted"));
    }

    /**
     * Shows the privacy agreement until the user accepts it once; after that the stored flag makes
     * later calls run the callback at once.
     */
    public void alertUserAgreement(MyCallbackListener callback) {
        // The preference file and key share one name; the flag is written only by the accept
        // button below, so clearing app data brings the dialog back.
        SharedPreferences sharedPreferences = Instance.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        boolean isAgree = sharedPreferences.getBoolean("userAgreementResult", false);
        if (isAgree) {
            callback.call();
            return;
        }
        // Builds a scrolling text view, a TextView inside a vertical LinearLayout inside a
        // ScrollView, so the long agreement text can scroll inside the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(Instance);
        ScrollView sv = new ScrollView(Instance);
        TextView tv = new TextView(Instance);
        tv.setText("Put really long text here.");
        tv.setPadding(30, 5, 30, 0);
        LinearLayout ll = new LinearLayout(Instance);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(tv);
        sv.addView(ll);
        builder.setView(sv);
        builder.setTitle("隐私声明提醒");
        String agreementStr = "青禾互动网络有限公司（以下称“青禾”）在为广大用户提供高品质服务的同时，一向注重保护用户的个人数据安全，视用户信息安全与隐私保护为自己的“生命线”。我们秉承“一切以用户价值为依归”的理念，致力于提升信息处理透明度，增强您对信息管理的便捷性，保障您的信息及通信安全。\n" +
                "\n" +
                "青禾严格遵守法律法规，遵循以下隐私保护原则，为您提供更加安全、可靠的服务：\n" +
                "\n" +
                "1、安全可靠：我们竭尽全力通过合理有效的信息安全技术及管理流程，防止您的信息泄露、损毁、丢失。\n" +
                "\n" +
                "2、自主选择：我们为您提供便利的信息管理选项，以便您做出合适的选择，管理您的个人信息。\n" +
                "\n" +
                "3、保护通信秘密：我们严格遵照法律法规，保护您的通信秘密，为您提供安全的通信服务。\n" +
                "\n" +
                "4、合理必要：为了向您和其他用户提供更好的服务，我们仅收集必要的信息。\n" +
                "\n" +
                "5、清晰透明：我们努力使用简明易懂的表述，向您介绍隐私政策，以便您清晰地了解我们的信息处理方式。\n" +
                "\n" +
                "6、将隐私保护融入产品设计：我们在产品或服务开发的各个环节，综合法律、产品、设计等多方因素，融入隐私保护的理念。\n" +
                "\n" +
                "本《隐私政策》主要向您说明：\n" +
                "\n" +
                "我们收集哪些信息；\n" +
                "\n" +
                "我们收集信息的用途；\n" +
                "\n" +
                "您所享有的权利。\n" +
                "\n" +
                "希望您仔细阅读《隐私政策》（以下简称“本政策”），详细了解我们对信息的收集、使用方式，以便您更好地了解我们的服务并作出适当的选择。\n" +
                "\n" +
                "若您使用青禾服务，即表示您认同我们在本政策中所述内容。\n" +
                "\n" +
                "如您有问题，请联系我们。\n" +
                "\n" +
                "一、我们收集的信息\n" +
                "\n" +
                "我们根据合法、正当、必要的原则，仅收集实现产品功能所必要的信息。\n" +
                "\n" +
                "1.1您在使用我们服务时主动提供的信息\n" +
                "\n" +
                "1.1.1 您在注册帐户时填写的信息。例如，您在注册帐户时所填写的昵称、手机号码。\n" +
                "\n" +
                "1.1.2 您在使用服务时上传的信息。例如，您在使用游戏、社区时，上传的头像、分享的照片。\n" +
                "\n" +
                "1.1.3 您通过我们的客服或参加我们举办的活动时所提交的信息。例如，您参与我们线上活动时填写的调查问卷中可能包含您的姓名、电话、家庭地址等信息。\n" +
                "\n" +
                "我们的部分服务可能需要您提供特定的个人敏感信息来实现特定功能。若您选择不提供该类信息，则可能无法正常使用服务中的特定功能，但不影响您使用服务中的其他功能。若您主动提供您的个人敏感信息，即表示您同意我们按本政策所述目的和方式来处理您的个人敏感信息。\n" +
                "\n" +
                "1.2我们在您使用服务时获取的信息\n" +
                "\n" +
                "1.2.1 日志信息。当您使用我们的服务时，我们可能会自动收集相关信息并存储为服务日志信息。\n" +
                "\n" +
                "1.2.1.1 设备信息。例如，设备型号、操作系统版本、唯一设备标识符、电池、信号强度等信息。\n" +
                "\n" +
                "1.2.1.2软件信息。例如，软件的版本号、浏览器类型。为确保操作环境的安全或提供服务所需，我们会收集有关您使用的移动应用和其他软件的信息。\n" +
                "\n" +
                "1.2.1.3 IP地址。\n" +
                "\n" +
                "1.2.1.4 服务日志信息。例如，您在使用我们服务时搜索、查看的信息、服务故障信息、引荐网址等信息。\n" +
                "\n" +
                "1.2.1.5通讯日志信息。例如，您在使用我们服务时曾经通讯的账户、通讯时间和时长。\n" +
                "\n" +
                "1.2.2 位置信息。当您使用与位置有关的服务时，我们可能会记录您设备所在的位置信息，以便为您提供相关服务。\n" +
                "\n" +
                "1.2.2.1在您使用服务时，我们可能会通过IP地址、GPS、WiFi或基站等途径获取您的地理位置信息；\n" +
                "\n" +
                "1.2.2.2您或其他用户在使用服务时提供的信息中可能包含您所在地理位置信息，例如您提供的帐号信息中可能包含的您所在地区信息，您或其他人共享的照片包含的地理标记信息；\n" +
                "\n" +
                "1.2.3 其他相关信息。为了帮助您更好地使用我们的产品或服务，我们会收集相关信息。例如，我们收集的好友列表、群列表信息、声纹特征值信息。为确保您使用我们服务时能与您认识的人进行联系，如您选择开启导入通讯录功能，我们可能对您联系人的姓名和电话号码进行加密，并仅收集加密后的信息。\n" +
                "\n" +
                "1.3其他用户分享的信息中含有您的信息例如，其他用户发布的照片或分享的视频中可能包含您的信息。\n" +
                "\n" +
                "1.4从第三方合作伙伴获取的信息我们可能会获得您在使用第三方合作伙伴服务时所产生或分享的信息。例如，您使用第三方合作伙伴服务微信或QQ帐户登录时，我们会获得您使用第三方合作伙伴服务登录的名称、登录时间，方便您进行授权管理。请您仔细阅读第三方合作伙伴服务的用户协议或隐私政策。\n" +
                "\n" +
                "二、我们如何使用收集的信息\n" +
                "\n" +
                "我们严格遵守法律法规的规定及与用户的约定，将收集的信息用于以下用途。若我们超出以下用途使用您的信息，我们将再次向您进行说明，并征得您的同意。\n" +
                "\n" +
                "--电子邮箱地址\n" +
                "\n" +
                "您在注册时提供的电子邮箱地址是您在产品内的身份标识，我们使用您的电子邮箱地址在产品中识别您，以便为您提供产品服务。例如：记录您的产品数据；响应您的产品内请求；向您提供客户服务等。我们对电子邮箱地址的使用是基于您对本隐私政策的同意。\n" +
                "\n" +
                "--IP地址\n" +
                "\n" +
                "IP地址是网络通信中常用的标识信息，我们使用您的IP地址是为了向您提供服务或改善我们的服务质量，例如：与您建立诸如下载、产品内请求等网络通信；识别您的所属区域以便提供个性化服务；判断您的登录行为的一致性以保障您的账户安全。我们对IP地址的使用是基于我们对您的合同义务。\n" +
                "\n" +
                "--设备信息\n" +
                "\n" +
                "设备标识码、设备类型、网络类型、操作系统等设备信息有助于我们更好了解您体验产品服务的设备情况，我们使用您的设备信息是为了向您提供服务或改善我们的服务质量，例如：统计设备适配性；反馈并解决您在体验产品服务过程中遇到的故障；判断您的登录行为的一致性以保障您的账户安全。我们对设备信息的使用是基于我们对您的合同义务。\n" +
                "\n" +
                "--联系方式\n" +
                "\n" +
                "电子邮箱地址、电话号码、即时通讯工具账号、收货地址、身份证明信息等您在特定场景下提供的联系方式，将仅用于完成该场景的目的，例如：向您发送促销信息；给您寄送奖品；响应您的客户反馈。我们对联系方式的使用是基于您对本隐私政策的同意。\n" +
                "\n" +
                "--个人特征\n" +
                "\n" +
                "性别、年龄、个人爱好等个人特征，主要为了向您提供个性化服务，例如：个人空间展示；用户行为统计；用户问卷调查等。我们对个人特征的使用是基于您对本隐私政策的同意。\n" +
                "\n" +
                "--产品数据\n" +
                "\n" +
                "产品id、角色名称、产品日志等产品服务内生成的数据，是我们提供产品服务的基础之一，我们对产品数据的使用是为了履行我们对您的合同义务。\n" +
                "\n" +
                "我们收集信息是为了：\n" +
                "\n" +
                "2.1向您提供服务。\n" +
                "\n" +
                "2.2满足您的个性化需求。例如，语言设定、位置设定、个性化的帮助服务。\n" +
                "\n" +
                "2.3产品开发和服务优化。例如，当我们的系统发生故障时，我们会记录和分析系统故障时产生的信息，优化我们的服务。\n" +
                "\n" +
                "2.4安全保障。例如，我们会将您的信息用于身份验证、安全防范、反诈骗监测、存档备份、客户的安全服务等用途。例如，您下载或安装的安全软件会对恶意程序或病毒进行检测，或为您识别诈骗信息。\n" +
                "\n" +
                "2.5向您推荐您可能感兴趣的广告、资讯等。\n" +
                "\n" +
                "2.6评估、改善我们的广告投放和其他促销及推广活动的效果。\n" +
                "\n" +
                "2.7管理软件。例如，进行软件认证、软件升级等。\n" +
                "\n" +
                "2.8邀请您参与有关我们服务的调查。\n" +
                "\n" +
                "为了让您有更好的体验、改善我们的服务或经您同意的其他用途，在符合相关法律法规的前提下，我们可能将通过某些服务所收集的信息用于我们的其他服务。例如，将您在使用我们某项服务时的信息，用于另一项服务中向您展示个性化的内容或广告、用于用户研究分析与统计等服务。\n" +
                "\n" +
                "为了确保服务的安全，帮助我们更好地了解我们应用程序的运行情况，我们可能记录相关信息，例如，您使用应用程序的频率、故障信息、总体使用情况、性能数据以及应用程序的来源。我们不会将我们存储在分析软件中的信息与您在应用程序中提供的个人身份信息相结合。\n" +
                "\n" +
                "三、我们如何使用Cookie及相关技术\n" +
                "\n" +
                "我们或我们的第三方合作伙伴，可能通过放置安全的Cookie及相关技术收集您的信息，目的是为您提供更个性化的用户体验和服务。我们会严格要求第三方合作伙伴遵守本政策的相关规定。\n" +
                "\n" +
                "您也可以通过浏览器设置管理Cookie。但请注意，如果停用Cookie，您可能无法享受最佳的服务体验，某些服务也可能无法正常使用。\n" +
                "\n" +
                "四、我们如何存储和披露您的信息\n" +
                "\n" +
                "为了履行我们对您的合同义务，即：向您提供产品服务，您的个人信息会在我们的服务器上进行处理。我们的服务器位于中国。\n" +
                "\n" +
                "为了向您提供产品服务，我们可能会向以下第三方披露您的个人信息：\n" +
                "\n" +
                "--腾讯公司，为确保您能在产品服务中使用微信支付，基于您的同意，我们会向其提供与您支付有关的信息，该公司位于中国；\n" +
                "\n" +
                "--阿里巴巴公司，为确保您能在产品服务中使用支付宝支付，基于您的同意，我们会向其提供与您支付有关的信息，该公司位于中国；\n" +
                "\n" +
                "--高德软件公司，为确保您能在产品服务中使用定位查询功能，基于您的同意，我们会向高德地图提供您的地理位置信息，该公司位于中国；\n" +
                "\n" +
                "--谷歌公司，为确保您能在产品服务中使用定位查询功能，基于您的同意，我们会向谷歌地图提供您的地理位置信息，该公司位于美国；\n" +
                "\n" +
                "--基于履行法定义务或合同义务，预防技术或安全问题，保护他人权益、公共利益或其它合理必要的理由，我们应该向其披露您的个人信息的司法机构、执法主体或其它有权实体。\n" +
                "\n" +
                "五、您如何管理自己的信息\n" +
                "\n" +
                "5.1您可以在使用我们服务的过程中，访问、修改和删除您提供的注册信息和其他个人信息，也可按照通知指引与我们联系。您访问、修改和删除个人信息的范围和方式将取决于您使用的具体服务。例如，若您在使用地理位置相关服务时，希望停止分享您的地理位置信息，您可通过手机定位关闭功能、软硬件服务商及通讯服务提供商的关闭方式停止分享，建议您仔细阅读相关指引。\n" +
                "\n" +
                "5.2我们将按照本政策所述，仅为实现我们产品或服务的功能，收集、使用您的信息。如您发现我们违反法律、行政法规的规定或者双方的约定收集、使用您的个人信息，您可以要求我们删除。如您发现我们收集、存储的您的个人信息有错误的，您也可以要求我们更正。请通过本政策列明的联系方式与我们联系。\n" +
                "\n" +
                "5.3在您访问、修改和删除相关信息时，我们可能会要求您进行身份验证，以保障帐号的安全。\n" +
                "\n" +
                "5.4请您理解，由于技术所限、法律或监管要求，我们可能无法满足您的所有要求，我们会在合理的期限内答复您的请求。\n" +
                "\n" +
                "六、我们分享的信息\n" +
                "\n" +
                "我们遵照法律法规的规定，对信息的分享进行严格的限制，例如：\n" +
                "\n" +
                "6.1经您事先同意，我们可能与第三方分享您的个人信息；\n" +
                "\n" +
                "6.2仅为实现外部处理的目的，我们可能会与第三方合作伙伴（第三方服务供应商、承包商、代理、广告合作伙伴、应用开发者等，例如，代表我们发出电子邮件或推送通知的通讯服务提供商、为我们提供位置服务的地图服务供应商）（他们可能并非位于您所在的法域）分享您的个人信息，让他们按照我们的说明、隐私政策以及其他相关的保密和安全措施来为我们处理上述信息，并用于以下用途：\n" +
                "\n" +
                "6.2.1 向您提供我们的服务；\n" +
                "\n" +
                "6.2.2 实现“我们如何使用收集的信息”部分所述目的；\n" +
                "\n" +
                "6.2.3 履行我们在本政策中的义务和行使我们的权利；\n" +
                "\n" +
                "6.2.4 理解、维护和改善我们的服务。\n" +
                "\n" +
                "如我们与上述第三方分享您的信息，我们将会采用加密、匿名化处理等手段保障您的信息安全。\n" +
                "\n" +
                "6.3随着我们业务的持续发展，当发生合并、收购、资产转让等交易导致向第三方分享您的个人信息时，我们将通过推送通知、公告等形式告知您相关情形，按照法律法规及不低于本政策所要求的标准继续保护或要求新的管理者继续保护您的个人信息。\n" +
                "\n" +
                "6.4我们会将所收集到的信息用于大数据分析。例如，我们将收集到的信息用于分析形成不包含任何个人信息的城市热力图或行业洞察报告。我们可能对外公开并与我们的合作伙伴分享经统计加工后不含身份识别内容的信息，用于了解用户如何使用我们服务或让公众了解我们服务的总体使用趋势。\n" +
                "\n" +
                "6.5我们可能基于以下目的披露您的个人信息：\n" +
                "\n" +
                "6.5.1 遵守适用的法律法规等有关规定；\n" +
                "\n" +
                "6.5.2 遵守法院判决、裁定或其他法律程序的规定；\n" +
                "\n" +
                "6.5.3 遵守相关政府机关或其他法定授权组织的要求；\n" +
                "\n" +
                "6.5.4 我们有理由确信需要遵守法律法规等有关规定；\n" +
                "\n" +
                "6.5.5 为执行相关服务协议或本政策、维护社会公共利益，为保护我们的客户、我们或我们的关联公司、其他用户或雇员的人身财产安全或其他合法权益合理且必要的用途。\n" +
                "\n" +
                "七、我们可能向您发送的信息\n" +
                "\n" +
                "7.1信息推送\n" +
                "\n" +
                "您在使用我们的服务时，我们可能向您发送电子邮件、短信、资讯或推送通知。您可以按照我们的相关提示，在设备上选择取消订阅。\n" +
                "\n" +
                "7.2与服务有关的公告\n" +
                "\n" +
                "我们可能在必要时（例如，因系统维护而暂停某一项服务时）向您发出与服务有关的公告。您可能无法取消这些与服务有关、性质不属于广告的公告。\n" +
                "\n" +
                "八、存储信息的地点和期限\n" +
                "\n" +
                "8.1存储信息的地点\n" +
                "\n" +
                "我们遵守法律法规的规定，将境内收集的用户个人信息存储于境内。\n" +
                "\n" +
                "8.2存储信息的期限\n" +
                "\n" +
                "一般而言，我们仅为实现目的所必需的最短时间保留您的个人信息。但在下列情况下，我们有可能因需符合法律要求，更改个人信息的存储时间：\n" +
                "\n" +
                "8.2.1 为遵守适用的法律法规等有关规定；\n" +
                "\n" +
                "8.2.2 为遵守法院判决、裁定或其他法律程序的规定；\n" +
                "\n" +
                "8.2.3 为遵守相关政府机关或法定授权组织的要求；\n" +
                "\n" +
                "8.2.4 我们有理由确信需要遵守法律法规等有关规定；\n" +
                "\n" +
                "8.2.5 为执行相关服务协议或本政策、维护社会公共利益，为保护我们的客户、我们或我们的关联公司、其他用户或雇员的人身财产安全或其他合法权益所合理必需的用途。\n" +
                "\n" +
                "当我们的产品或服务发生停止运营的情形时，我们将采取例如，推送通知、公告等形式通知您，并在合理的期限内删除或匿名化处理您的个人信息。\n" +
                "\n" +
                "九、信息安全\n" +
                "\n" +
                "我们为您的信息提供相应的安全保障，以防止信息的丢失、不当使用、未经授权访问或披露。\n" +
                "\n" +
                "9.1我们严格遵守法律法规保护用户的通信秘密。\n" +
                "\n" +
                "9.2我们将在合理的安全水平内使用各种安全保护措施以保障信息的安全。例如，我们使用加密技术（例如，TLS、SSL）、匿名化处理等手段来保护您的个人信息。\n" +
                "\n" +
                "9.3我们建立专门的管理制度、流程和组织确保信息安全。例如，我们严格限制访问信息的人员范围，要求他们遵守保密义务，并进行审查。\n" +
                "\n" +
                "9.4若发生个人信息泄露等安全事件，我们会启动应急预案，阻止安全事件扩大，并以推送通知、公告等形式告知您。\n" +
                "\n" +
                "我们可能使用您的相关信息，在相关网站、应用及其他渠道向您提供与您更加相关的广告。您可以在关于广告页面中了解更多。\n" +
                "\n" +
                "十、未成年人保护\n" +
                "\n" +
                "我们非常重视对未成年人个人信息的保护。根据相关法律法规的规定，若您是18周岁以下的未成年人，在使用青禾的服务前，我们建议应事先取得您的家长或法定监护人的同意。若您是未成年人的监护人，当您对您所监护的未成年人的个人信息有相关疑问时，请通过联系方式与我们联系。\n" +
                "\n" +
                "十一、适用范围\n" +
                "\n" +
                "我们的所有服务均适用本政策。但某些服务有其特定的隐私指引/声明，该特定隐私指引/声明更具体地说明我们在该服务中如何处理您的信息。如本政策与特定服务的隐私指引/声明有不一致之处，请以该特定隐私指引/声明为准。请您注意，本政策不适用由其他公司或个人提供的服务。例如，您通过使用微信帐号登录其他公司或个人提供的服务。\n" +
                "\n" +
                "您使用该等第三方服务须受其隐私政策（而非本政策）约束，您需要仔细阅读其政策内容。\n" +
                "\n" +
                "十二、变更\n" +
                "\n" +
                "我们可能适时修订本政策内容。如该等变更会导致您在本政策项下权利的实质减损，我们将在变更生效前，通过在页面显著位置提示、向您发送电子邮件等方式通知您。在该种情况下，若您继续使用我们的服务，即表示同意受经修订的政策约束。";
        // Replaces the text set when the view was built; only this agreement string is ever
        // displayed.
        tv.setText(agreementStr);
        // On accept, the flag is saved before the callback runs; apply writes to disk
        // asynchronously, but the preferences already return true in memory for any check made
        // right after.
        builder.setPositiveButton("同意", (di, i) -> {
            //将同意按钮的状态写到本地存储里
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("userAgreementResult", true);
            editor.apply();
            di.dismiss();
            callback.call();
        });
        // Refusing ends the whole process through exitApp, so the callback is never called on this
        // path.
        builder.setNegativeButton("拒绝", (di, i) -> {
            di.dismiss();
            Instance.exitApp();
        });
        // show() returns right away; the callback runs later only from the accept button, not on
        // this line.
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
