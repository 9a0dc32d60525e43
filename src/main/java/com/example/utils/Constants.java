/*
 * Holds the app's shared configuration as static fields of one class: endpoint strings for several
 * remote services, FTP, map-server and camera connection settings, and a small set of mutable
 * shortcut-selection state. No logic runs here. Every value is set at class initialization, and
 * callers read the fields directly. The final String fields set from literals are compile-time
 * constants that Java copies into each caller's class file, so changing one means rebuilding those
 * callers. The non-final fields are read at run time, and any code may reassign them, which then
 * affects every later reader.
 */
package com.example.utils;

/**
 * No constructor is declared, so the implicit public one exists, but every member is static and an
 * instance carries no state of its own.
 */
public class Constants {

	//快捷键项目ID
	public static  String item1;
	/**
	 * Like item1 above, these have no initializer and start as null; there are nine of them,
	 * matching the length of the shortcut arrays below.
	 */
	public static  String item2;
	public static String item3;
	public static  String item4;
	public static  String item5;
	public static  String item6;
	public static  String item7;
	public static  String item8;
	public static  String item9;

	// 快捷键项目ID列表
	public static  String[] normlistID ;

	// 快捷键项目名称列表
	public static CharSequence[] itemsNames = { "空气温度", "空气湿度", "土壤PH值", "土壤温度", "土壤湿度", "CO2浓度", "光照幅度", "土壤EC值", "叶面积指数" };

	/**
	 * itemsNames, itemsIds and checkedItems are parallel arrays of length nine, where index i in
	 * each refers to the same shortcut entry; for example, index 2 pairs the third name with
	 * itemsIds[2] and checkedItems[2]. Every id starts as "0" and every flag as false. The arrays
	 * are shared and mutable, so an element change made anywhere is seen by all readers, and
	 * reordering one array without the others breaks the pairing. normlistID, declared above,
	 * stays null until some caller assigns it.
	 */
	public static  String[] itemsIds = { "0", "0", "0", "0", "0", "0", "0", "0", "0" };

	// 控制快捷键项目是否被选中
	public static boolean[] checkedItems = {false, false, false, false,
		false, false, false, false, false};
	/**
	 * Non-final, so it can be replaced at run time; this class treats the value as an opaque
	 * identifier and never reads it.
	 */
	public static String orgId="73e1f042061e41fc8501e72ad12edd70";


	/**
	 * The endpoints fall into groups by port and context path on a shared host. Each literal
	 * spells out its full address, so moving a service means editing every constant in its group
	 * rather than one base value.
	 */
	public static final String REGISTERURL = "http://203.0.113.20:8082/service/register";// 用户注册

	public static final String LOGINURL = "http://203.0.113.20:8082/service/login";// 用户登录

	/**
	 * Unlike their final neighbours, queryQA and modeTel are plain static fields, so they are not
	 * inlined into callers and can be redirected at run time.
	 */
	public static String queryQA = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/Personal/queryQA";

	// 修改手机号
	public static String modeTel = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/AC_User/modeTel";

	/**
	 * Password change has two endpoints on different services; the N and S suffixes are the only
	 * distinction this class makes, and which one applies is decided by the caller.
	 */
	public static final String CHANGPASSWORDN = "http://203.0.113.20:8082/service/updatepassword";// 用户修改密码N	

	public static final String CHANGPASSWORDS = "http://203.0.113.20:6099/BJTZ/rest/main/updatePassWord";// 用户修改密码S
	
	public static final String productTask1 = "http://203.0.113.20:6099/BJTZ/rest/producePlan/findPlanNoPage";//生产任务绿色
	public static final String productTask2 = "http://203.0.113.20:6099/BJTZ/rest/cultivatePlan/findByPage";//生产任务黄色

	//获取Grid,多个地块编号["1106","1110"]	
	public static final String SEARCHALLPARCEL ="http://203.0.113.20:6099/BJTZ/rest/plotManage/findPlotNoPage";



	public static final String ROLE = "http://203.0.113.20:8082/service/RoleQuery";// 角色查询

	/**
	 * A second registration endpoint, under a separate AUTH context on another port and distinct
	 * from REGISTERURL.
	 */
	public static final String AUTH = "http://203.0.113.20:8080/AUTH/rest/sysUser/save";// 用户注册AUTH

	/**
	 * Each PUBLISH constant targets the add operation of a different resource controller on the
	 * same service.
	 */
	public static final String PUBLISHRV = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/repairVehicle/addRepairVehicle";//来电求修

	public static final String PUBLISHRS = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/repairStation/addRepairStation";//发布维修站

	public static final String PUBLISHC = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/coopData/addCoopData";//发布信息

	public static final String PUBLISHD = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/driverData/addDriverData";

	public static final String PUBLISHW = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/workData/addWorkData";

	/**
	 * Although it shares a trailing comment with SEARCHMAPS, this path queries the province-city
	 * map resource, whereas SEARCHMAPS queries repair stations by map.
	 */
	public static final String QUERYMAPNAME = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/ProvinceCityMap/queryProvinceCityMap";// 地图查询

	public static final String SEARCHMAPS = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/repairStation/queryRepairStationByMap";// 地图查询
	
	/**
	 * SEARCHRVS and SEARCHRVV both search by brand, the first over repair stations and the second
	 * over repair vehicles.
	 */
	public static final String SEARCHRVS = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/repairStation/queryRepairStationByBrand";// 地图品牌查询
	
	public static final String SEARCHRVV = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/repairVehicle/queryRepairVehicleByBrand";// 地图品牌查询

	public static final String COOPDOTASK = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/need/querycoopdotask";

	public static final String TASKBYDRIVER = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/need/querytaskbydriver";

	public static final String DRIVERTOTASK = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/need/querydriverdotask";

	public static final String QUERYDRIVERURL = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/upload/querydriverdata";

	public static final String QUERYTOOLURL = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/upload/querytooldata";

	public static final String QUERYVEHICLEURL = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/upload/queryvehicledata";

	// 设备管理页面
	public static final String VEHINFOQs = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/VehicleInfo/queryVehicleInfoByVid";
	
	/**
	 * VEHINFOQs looks a vehicle up by vid, while this variant queries by relation and owner. In
	 * the vehicle, terminal and SIM groups that follow, a trailing Q, I, M or D matches a query,
	 * insert, modify or delete operation in the path.
	 */
	public static final String VEHINFOQQQ = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/VehicleInfo/queryVehicleInfoByRelAndOwn";

	public static final String TERMINFOQ = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/TerminalInfo/queryTerminalInfo";

	public static final String TERMINFOI = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/TerminalInfo/insertTerminalInfo";

	public static final String TERMINFOM = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/TerminalInfo/modTerminalInfo";

	public static final String SIMINFOQ = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/SimInfo/querySimInfo";

	public static final String SIMINFOI = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/SimInfo/insertSimInfo";

	public static final String SIMINFOM = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/SimInfo/modSimInfo";

	public static final String VEHINFOI = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/VehicleInfo/insertVehicleInfo";

	public static final String VEHINFOM = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/VehicleInfo/modVehicleInfo";

	public static final String VEHTERMSIMD ="http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/VehicleTerminalSim/deleteVehicleTerminalSim";

	public static final String VEHTERMSIMQ = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/VehicleTerminalSim/queryVehicleTerminalSim";

	public static final String VEHTERMSIMI = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/VehicleTerminalSim/insertVehicleTerminalSim";

	/**
	 * SIMTERMI and SIMTERMQ insert and query the pairing of a SIM number with a terminal number.
	 */
	public static final String SIMTERMI = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/SimnumAndTermnum/insertSimnumAndTermnum";

	public static final String SIMTERMQ = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/SimnumAndTermnum/querySimnumAndTermnum";

	
	//离线状态提醒
	public static final String  Qonline=  "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/VehicleInfo/queryvStateByTermnum";
	
	
	public static final String QUERYINFOBYSTATE = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/TaskInfo/queryTaskInfoByState";// 查询维修信息

	public static final String QUERYVEHBYID = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/taskdetail/queryonlinebyownerid";

	public static final String TASKUPLOADURL = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/upload/andata";

	// 绘制工单轨迹
	public static final String WORKTRACKDATA = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/taskdetail/queryposibyvid";

	public static final String DeleteParcel = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/taskdetail/querytaskdetailbypid";

	public static final String WORKINGORDERBYDRIVER = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/taskdetail/querybydriverid";

	public static final String WORKINGORDERURL = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/taskdetail/queryworktaskinfo";

	public static final String TASKINFOQ = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/TaskInfo/boolqueryTaskInfoByVid";

	public static final String JPUSHURL1="http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/UserReg/UserRegAdd";

	/**
	 * USERTYPE has no initializer, so it starts at 0, the same value as VISITOR; until some code
	 * assigns it, a test such as USERTYPE == VISITOR is true.
	 */
	public static int USERTYPE;
	public static final int VISITOR = 0;
	/**
	 * A plain name string for a preference store, so the same literal must be used wherever that
	 * store is opened.
	 */
	public static final String SHARED_PREFERENCE_NAME = "machine_steward";
	// 用户登录
	public static final String LOGIN = "http://203.0.113.20:6099/BJTZ/rest/login/login";
	// 获取验证码
	public static final String VALIDCODE = "http://203.0.113.20:6099/BJTZ/rest/login/validCode?";
	// 搜索
	public static final String TRACESEARCH = "http://203.0.113.20:6099/BJTZ/rest/traceSourceManage/findSourceInfoByPage";
	//根据地块ID查询某个地块下所有溯源信息
	public static final String TRACESOURCEBASIC = "http://203.0.113.20:6099/BJTZ/rest/traceSourceManage/findTraceSourceBasicById";
	// 根据基本信息展开详细，查询环境信息曲线图
	public static final String TRACEENVI = "http://203.0.113.20:6099/BJTZ/rest/traceSourceManage/findEnvCurveById";
	// 查询投入品
	public static final String TRACEINPUT = "http://203.0.113.20:6099/BJTZ/rest/traceSourceManage/findInputInfoById";
	// 查询物候期
	public static final String TRACEPHENOPHASE = "http://203.0.113.20:6099/BJTZ/rest/traceSourceManage/findPhenophaseInfoById";
	// 查询灌溉施肥
	public static final String TRACEIRRI = "http://203.0.113.20:6099/BJTZ/rest/traceSourceManage/findIrrigFertById";
	// 根据二维码查询地块ID
	public static final String TRACEQRTRACE = "http://203.0.113.20:6099/BJTZ/rest/pickingRecord/findTraceSourceByCropharvestId";
	// 根据溯源ID查询图片
	public static final String TRACEPHOTO = "http://203.0.113.20:6099/BJTZ/rest/traceSourceManage/findTraceSourcePicture";
	//根据二维码查询采摘记录
	public static final String TRACEQRHARVESTID = "http://203.0.113.20:6099/BJTZ/rest/pickingRecord/findPickingRecord";
	//查询organization
	public static final String FINDSYSORGS = "http://203.0.113.20:6099/BJTZ/rest/login/findSysOrgs";
	//查询病虫害相关信息
	public static final String TRACEPLANTPROTECT = "http://203.0.113.20:6099/BJTZ/rest/traceSourceManage/findProduceTaskById";
	//查询作物安全报告
	public static final String TRACEREPORT = "http://203.0.113.20:6099/BJTZ/rest/traceSourceManage/findTraceSourceReport";
	//实时气象信息
	public static final String WEATHERINFO = "http://203.0.113.20:6099/BJTZ/rest/weather/findReal";
	// 气象单日数据
	public static final String WEATHERONEDAY = "http://203.0.113.20:6099/BJTZ/rest/weather/findOneDay";
	//实时环境信息
	public static final String ENVIRREALTIMEINFO = "http://203.0.113.20:6099/BJTZ/rest/environment/findByPageReal";
	// 环境单日数据
	public static final String ENVIRREALONEDAY = "http://203.0.113.20:6099/BJTZ/rest/environment/findOneDay";
	// 环境数据曲线图
	public static final String ENVIRHISTORYINFO =  "http://203.0.113.20:6099/BJTZ/rest/environment/findHisForCurves";
	//气象历史数据
	public static final String WEATHERHISTORYINFO = "http://203.0.113.20:6099/BJTZ/rest/weather/findHisWeaForCurves";
	//电子沙盘执行器查询
	public static final String GREENHOUSEACTUATOR = "http://203.0.113.20:6099/BJTZ/rest/greenhouseControl/findActuatorByPlotId";
	//自动转手动
	public static final String AUTOTOHAND= "http://203.0.113.20:6099/BJTZ/rest/greenhouseControl/autoSwitchToManual";
	//手动转自动
	public static final String HANDTOAUTO = "http://203.0.113.20:6099/BJTZ/rest/greenhouseControl/manualSwitchToAuto";
	//执行器控制
	public static final String ACTUATORSET = "http://203.0.113.20:6099/BJTZ/rest/greenhouseControl/manualControl";
	//报警列表
	public static final String ALARMLIST= "http://203.0.113.20:6099/BJTZ/rest/alarmManage/findAlarmByMultiPlotId";
	//日志
	public static final String ALARMLOG= "http://203.0.113.20:6099/BJTZ/rest/alarmManage/findHistoricalAlarm";
	//电子沙盘查询
	public static final String GREENHOUSEDATAREAL = "http://203.0.113.20:6099/BJTZ/rest/environment/findOneDayNew";
	//电子沙盘查询设备
	public static final String GREENHOUSEFFINDSN = "http://203.0.113.20:6099/BJTZ/rest/deviceManage/findGreenhouseControllerById";
	//电子沙盘查询传感器
	public static final String GREENHOUSEFINDSENSOR = "http://203.0.113.20:6099/BJTZ/rest/deviceManage/findSensorByPage";
	//电子沙盘查询摄像头
	public static final String GREENHOUSEFINDVIDEO = "http://203.0.113.20:6099/BJTZ/rest/deviceManage/findVideoDeviceNoPage";
	//执行器控制策略查询
	public static final String GREENHOUSEFINDYY= "http://203.0.113.20:6099/BJTZ/rest/greenhouseControl/findControlByPlotId";
	/**
	 * By path, FINDSTALLYY is the findActuatorByYunyang lookup in greenhouse control, and
	 * FINDPICTURE reads from the same image controller that SAVEPICTUREINFO writes to.
	 */
	public static final String FINDSTALLYY = "http://203.0.113.20:6099/BJTZ/rest/greenhouseControl/findActuatorByYunyang";
	public static final String FINDPICTURE = "http://203.0.113.20:6099/BJTZ/rest/image/findpicture";
	//保存图片信息
	public static final String SAVEPICTUREINFO = "http://203.0.113.20:6099/BJTZ/rest/image/savePictureInfo";
	//定点生长曲线
	public static final String FINDONEDAYFORDEEPDEVICE = "http://203.0.113.20:6099/BJTZ/rest/environment/findOneDayForDeepdevice";
	//大棚控制策略设置
	public static String SETACTUATOR = "http://203.0.113.20:6099/BJTZ/rest/greenhouseControl/newcontrolStrategyforapp";
	/**
	 * ACTUATORSETYY is the newmanualControl endpoint, separate from ACTUATORSET's manualControl.
	 * SETACTUATOR, just above, is non-final and can be reassigned at run time.
	 */
	public static final String ACTUATORSETYY =  "http://203.0.113.20:6099/BJTZ/rest/greenhouseControl/newmanualControl";
	// 账号查询
	public static final String AC_USERQ = "http://203.0.113.20:8070/AnService-AMMSS9.14_changed/rest/AC_User/queryAC_User";
	// 报警温度数据列表
	public static final String ALARMTEMPERDATA ="http://203.0.113.20:6099/BJTZ/rest/alarmManage/getTemperDataList";
	
	
	
	/**
	 * LOGINPLANT is the base path of this service, but the constants below repeat the whole
	 * literal instead of appending to it, so a host or port change must be applied to each one.
	 */
	public static final String LOGINPLANT = "http://203.0.113.20:8083/ZZML";//用户登录链接
	public static final String PLANTENTRYQUERY = "http://203.0.113.20:8083/ZZML/dataEntry/querythematicTable";//专项列表查询语句
	public static final String PLANTENTRYDELETE = "http://203.0.113.20:8083/ZZML/dataEntry/deleteThematicTable";//专项删除语句
	/**
	 * PLANTSTATISTIC is the only one of this group under the dataStatistic controller. The others
	 * split between dataEntry (list query, delete and manual-report add) and dataEdit (query,
	 * delete and modify of report data).
	 */
	public static final String PLANTSTATISTIC = "http://203.0.113.20:8083/ZZML/dataStatistic/queryStatisticData";
	public static final String PLANTENTRYADDMANUALREPORT = "http://203.0.113.20:8083/ZZML/dataEntry/addManualReport";
	public static final String PLANTEDITQUERY = "http://203.0.113.20:8083/ZZML/dataEdit/queryReportData";
	public static final String PLANTEDITDELETE = "http://203.0.113.20:8083/ZZML/dataEdit/deleteReportData";
	public static final String PLANTEDITMODIFY = "http://203.0.113.20:8083/ZZML/dataEdit/modifyReportData";
	
	
	// GIS
	public static String findPlotNoPage = "http://203.0.113.20:6099/BJTZ/rest/plotManage/findPlotNoPage";
	public static String findProducePlanByPlotId = "http://203.0.113.20:6099/BJTZ/rest/syntheticalAnalysis/findProducePlanByPlotId";//作物模型曲线和图片公用入口
	public static String findCurveData ="http://203.0.113.20:6099/BJTZ/rest/syntheticalAnalysis/findCurveData";
	public static String findPicData = "http://203.0.113.20:6099/BJTZ/rest/syntheticalAnalysis/findPicData";
	public static String findHistogramData = "http://203.0.113.20:6099/BJTZ/rest/syntheticalAnalysis/findHistogramData";
	/**
	 * normList and normList2 page through targets and phenophases respectively, while
	 * normListDelete and saveTarget remove and store targets. Every field in this GIS group is
	 * non-final.
	 */
	public static String normList = "http://203.0.113.20:6099/BJTZ/rest/syntheticalAnalysis/findByPageTarget";
	public static String normList2 = "http://203.0.113.20:6099/BJTZ/rest/syntheticalAnalysis/findByPagePhenophase";
	public static String normListDelete = "http://203.0.113.20:6099/BJTZ/rest/syntheticalAnalysis/deletesTarget";
	/**
	 * findAll reads from the numericalUnit controller rather than syntheticalAnalysis, unlike its
	 * neighbours.
	 */
	public static String findAll = "http://203.0.113.20:6099/BJTZ/rest/numericalUnit/findAll";
	public static String saveTarget = "http://203.0.113.20:6099/BJTZ/rest/syntheticalAnalysis/saveTarget";

	/**
	 * companyname through oweridString are non-final defaults. companyid and oweridString start
	 * with the same value, so code that updates one and reads the other will see them diverge.
	 */
	public static  String companyname="示例单位测试用户";
	public static  String companyid="103208301";
	public static  String ownername="123";
	public static  String adregion="智慧农业";
	public static  String oweridString="103208301";
	// FTP 服务器
	public static String hostName = "203.0.113.20";
	/**
	 * Port 21 is the standard FTP control port. hostName repeats the host held in IP and
	 * FINDPICTURE_DOWNFILEIP, so each copy must be changed separately.
	 */
	public static int port = 21;
	/**
	 * ftpUserName and ftpPassword are mutable, while the FINDPICTURE_DOWNFILE fields below are
	 * final copies with the same values, so reassigning one pair at run time leaves the other as
	 * it was.
	 */
	public static String ftpUserName = "ftp_user";
	public static String ftpPassword = "YOUR_FTP_PASSWORD";
	//地理信息服务
	public static final String BusiFeatures = "http://203.0.113.20:6080/arcgis/rest/services/BusiFeatures/MapServer";

	/**
	 * ChinaMap and ChinaImage, like BusiFeatures, are map-server roots rather than single
	 * operations, so clients add layer or operation segments after them.
	 */
	public static final String ChinaMap = "http://203.0.113.20:6080/arcgis/rest/services/China_Map/MapServer";

	public static final String ChinaImage = "http://203.0.113.20:6080/arcgis/rest/services/DongtaiMapService/MapServer";

	public static final String Authorization= "http://203.0.113.20:8082/service/Authorization";

	/**
	 * IP holds the host alone, with no scheme or port. portyun and portyunstr carry the same
	 * number as an int and a String and have to be kept equal by hand.
	 */
	public static  String IP="203.0.113.20";
	public static  int portyun=9999;
	public static  String portyunstr="9999";
	public static  String ipandyuming="www.agri-portal.example"+"203.0.113.20";
	/**
	 * VEH_VID and VEH_VPLATENUM have values equal to their own names, so they read as lookup keys
	 * rather than addresses; this class stores nothing under them.
	 */
	public static final  String VEH_VID ="VEH_VID";
	public static final  String VEH_VPLATENUM ="VEH_VPLATENUM";

	/**
	 * Points at an XML document rather than a REST operation, and is non-final.
	 */
	public static  String versioncheck_url="http://203.0.113.20:8070/wgdd/bbgl/version.xml";

	//测试取图片
	public static final int FINDPICTURE_DOWNFILEPORT = 21;
	//平台服务器地址	
	public  static final String FINDPICTURE_DOWNFILEIP = "203.0.113.20";
	//平台服务器用户名
	public static final String FINDPICTURE_DOWNFILEURLUSERNAME ="ftp_user";
	//平台服务器密码	
	public static final String FINDPICTURE_DOWNFILEURLPASSWORD = "YOUR_FTP_PASSWORD";


	//摄像头登录信息
	public static final String GreenhouseCameraIP = "203.0.113.20:65000";
	/**
	 * GreenhouseCameraIP holds a host and port without a scheme, and GreenhouseCameraHttps holds
	 * only the scheme prefix, so a caller joins the two, scheme first, to form a full camera
	 * address.
	 */
	public static final String GreenhouseCameraHttps="https://";
	/**
	 * The camera user name and password are final compile-time constants, so they are copied into
	 * callers and cannot be swapped at run time.
	 */
	public static final String GreenhouseCameraUsername = "admin"; 
	public static final String GreenhouseCameraPassword = "YOUR_CAMERA_PASSWORD"; 
	
	
}
