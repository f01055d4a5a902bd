/*
 * Shared int and string codes for album grouping, device and album list types, device model names,
 * file transfer types and results, temp folder kinds and file sorting, so that callers compare
 * against names instead of literals. Two fields are not final and act as process-wide state that
 * any class can read or change: a transfer-jump flag and the current sort mode, which starts at
 * 201 (time, descending).
 */
package com.valsadex.camera.logicrelated.conversionutil;

/**
 * Holds only static members, so no instance is needed to read any value.
 */
public class DataContants {
	/*
	 * 全部收藏分组类型
	 */
	public static final int			LOVE_GROUP_TYPE				=1;
	//全部分组
	public static final int			ALL_GROUP_TYPE				=0;
	//其他分组
	public static final int			OTHER_GROUP_TTPE			=2;

	/**
	 * 耳镜列表session
	 *
	 */
	public static final String		PUZZLE_SELECT				= "PUZZLE_SELECT";

	/**
	 * 设备类型
	 */
	public static final int				ALBUM_LIST_PHONE_TYPE=0;//手机
	public static final int				ALBUM_LIST_APP_TYPE=1;//APP里面的我的相册
	public static final int				ALBUM_LIST_DEVICE_TYPE=2;//设备
	/**
	 * Starts a second code set that reuses 0 and 1 from the device-type codes above, so compare a
	 * value only against constants of its own set.
	 */
	public static final int				ALBUM_LIST_ALBUM  =0   ;//相册
	public static final int				ALBUM_LIST_PUZZLE   =1 ;//耳镜
	/**
	 * Model names are plain strings to match as exact text; two different names carry the
	 * black-model comment, so a check for that kind would test both.
	 */
	public static final String BLACK_MODEL_NAME = "JL-WiFi-Camera";//黑色耳镜名称
	public static final String BLACK_MODEL_NAME2 = "YPC-BK7231U-H100L";//黑色耳镜名称
	public static final String EARMIRROR_MODEL_NAME = "WiFi-Camera-c-ear";//白色耳镜名称
	public static final String EARMIRROR_MODEL_NAME_BAISHIWEI = "dsds";//耳镜名称

	public static final String BK_MODEL_NAME = "YPC-BK7231U-H2";//BK系统的耳镜
	public static final String BK_NO_GYROSCOPE_MODEL_NAME = "YPC-BK7231U-T5";//无陀螺仪的BK单路耳镜


	//多线程传输 视频线程数

	public static final int TRANSFER_VIDEO_THREAD = 1;
	//多线程传输 音频线程数
	public static final int TRANSFER_AUDIO_THREAD = 1;
	//多线程传输 文档线程数
	public static final int TRANSFER_DOC_THREAD = 1;
	//	多线程传输 相册
		public static final int TRANSFER_ALBUM_THREAD = 1;
	//多线程传输 剪贴板
	public static final int TRANSFER_PASTE_THREAD = 1;
	/*
     * 传输的类型
	 */
	// 传输视频
	public static final int TRANSFER_TYPE_VIDEO = 0x01;
	//传输音频
	public static final int TRANSFER_TYPE_AUDIO = 0x02;
	//传输文档
	public static final int TRANSFER_TYPE_DOC = 0x03;
	//传输相册
	public static final int TRANSFER_TYPE_ALBUM = 0x04;
	//传输剪贴板
	public static final int TRANSFER_TYPE_PASTE = 0x05;
	/*
	 * judge_exists的类型
	 */
	//查看目标位置处目录失败
	public static final int JUDGE_TYPE_DEST_COPY_FILE_GET_EXIST_ERROR = 0x33;
	//目标处位置有同名文件
	public static final int JUDGE_TYPE_DEST_COPY_FILE_NOT_EXIST = 0x32;
	//手机空间不足
	public static final int JUDGE_TYPE_DEST_CAPACITY_NOT_ENOUGH = 0x3C;
	//判断手机空间错误
	public static final int JUDGE_TYPE_DEST_CAPACITY_GET_ENOUGH_ERROR = 0x3D;
	//创建文件夹失败
	public static final int JUDGE_TYPE_DEST_CREAT_FOLDE_ERROR = 0x3E;
	//取消拷贝失败
	public static final int JUDGE_TYPE_DEST_CANCEL_ERROR = 0x3F;
	/**
	 * 拷贝结果状态
	 */
	public static final int TRANS_FILE_FINISH_STATUS_TRANS_SUCCESS = 0;
	/**
	 * Finish statuses run 0 to 4 with no gaps: 0 success, 1 transfer failure, 2 delete failure, 3
	 * pause, 4 cancel.
	 */
	public static final int TRANS_FILE_FINISH_STATUS_TRANS_FAUIL = 1;
	//只是删除发送失败
	public static final int TRANS_FILE_FINISH_STATUS_DELETE_FAUIL = 2;
	public static final int TRANS_FILE_FINISH_STATUS_TRANS_PAUSE = 3;

	public static final int TRANS_FILE_FINISH_STATUS_TRANS_CANCEL = 4;

	/**
	 * Not final: starts true, and any class can overwrite it, so a read sees whatever value was
	 * last set.
	 */
	public static boolean TRANS_FILE_FINISH_STATUS_ISJUMPSUCCESS = true;
	/**
	 * 临时文件夹类型（最近）
	 */
	public static final int RECENT_TYPE = 6;
	/**
	 * 临时文件夹类型（文件夹）
	 */
	public static final int FILE_FOLDER_TYPE = 5;
	/**
	 * 临时文件夹类型（文件）
	 */
	public static final int FILE_TYPE = 4;
	/**
	 * 临时文件夹类型（图片）
	 */
	public static final int PHOTO_TYPE = 3;
	/**
	 * 临时文件夹类型（视频）
	 */
	public static final int VIDEO_TYPE = 2;
	/**
	 * 临时文件夹类型（语音）
	 */
	public static final int AUDIO_TYPE = 1;

	/**
	 * 根据创建时间降序排序
	 */
	public static final int SSS_SORT_TIME_DOWN = 201;
	/**
	 * 根据创建时间升序排序
	 */
	public static final int SSS_SORT_TIME_UP = 202;
	/**
	 * 根据文件名称降序排序
	 */
	public static final int SSS_SORT_NAME_DOWN = 203;
	/**
	 * 根据文件名称升序排序
	 */
	public static final int SSS_SORT_NAME_UP = 204;
	/**
	 * 根据文件类型降序排序
	 */
	public static final int SSS_SORT_TYPE_DOWN = 206;
	/**
	 * 根据文件类型升序排序
	 */
	public static final int SSS_SORT_TYPE_UP = 205;
	/**
	 * 根据文件大小降序排序
	 */
	public static final int SSS_SORT_SIZE_DOWN = 208;
	/**
	 * 根据文件大小升序排序
	 */
	public static final int SSS_SORT_SIZE_UP = 207;
	/**
	 * 当前文件排序方式
	 */
	public static int CURRENT_SORT_TYPE = SSS_SORT_TIME_DOWN;

}
