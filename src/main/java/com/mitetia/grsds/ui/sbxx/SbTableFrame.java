/*
 * Builds one declaration-record panel: a search row and a button row in a 70-pixel top area, and
 * below them one 20-row paged table chosen by type. Type 0 gives the gn grid (41 columns, or 42
 * with 联系手机 when GrsdsCurrentUser.isLxdhbz() is true) and type 1 gives the gw grid (57 columns).
 * Buttons and F3 reach SbxxLrMgr or SbHeadButtonMgr by action command, a double-click opens the gn
 * or gw edit dialog for the row, and choosing a 所得项目 refills the 子目 combo. The built grid's header
 * texts and widths are kept in columnNames and columnWidths, and its sorter orders 序号 numerically
 * through xhComparator.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.widget.EmptyComponent;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.JMapComboBox;

import craky.componentc.JCLabel;
import craky.componentc.JCMenuItem;
import craky.componentc.JCPopupMenu;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.MatteBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Acts as the ItemListener of its own pmCom; itemStateChanged ignores events from any other
 * source.
 */
public class SbTableFrame extends JPanel implements ItemListener{
	
	private static final long serialVersionUID = 7963700683276489432L;
	
	/**
	 * Owner handed to SbHeadButtonMgr and to the edit dialogs opened on double-click; the
	 * constructor sets it before initUI, which builds the head-button manager from it.
	 */
	private SbxxFrame frame;
	
	public SbxxFrame getFrame(){
		return this.frame;
	}
	/**
	 * Replaces only the stored owner: the head-button manager keeps the frame it was built with,
	 * while the double-click handlers read this field at click time.
	 */
	public void setFrame(SbxxFrame frame){
		this.frame = frame;
	}
	
	/**
	 * 0 for the gn grid, 1 for the gw grid; initButUI reads this field rather than a parameter, so
	 * it is assigned before initUI runs, and any other value builds no table at all.
	 */
	private int type;
	public int getType(){
		return this.type;
	}
	private int width;            //宽
	private int height;           //高
	
	private JPanel searchEc;         //查找控件
	private JPanel butEc;            //按钮控件
	private JPanel northEc;          //查找、按钮容器区包含相关的控件
	private JPanel tableEc;          //表格容器
	
	
	private JMapComboBox srlxCom;        //查找类型
	private JMapComboBox pmCom;          //所得项目
	private JMapComboBox pmzmCom;        //子项目
	private JCTextField czinput;     //查找内容
	
	private JMButton czBut;          //查询按钮
	private JMButton bzBut;			 //帮助按钮
	private JMButton sbtjszBut;		 //申报条件设置按钮
	
	private JMPageTable gnTable;            //gn申报信息表格
	private JMPageTable gwTable;			//gw申报信息表格
	
	private SbxxLrMgr lrMgr;         //申报信息录入查询管理者
	
	/**
	 * Hold the header texts and widths of whichever grid was built, the same arrays passed to the
	 * table; both stay null when type is neither 0 nor 1.
	 */
	private String[] columnNames;
	private int[]    columnWidths;
	
	private Comparator<String> xhComparator;   //序号列按数值比较
	
	/**
	 * Stores frame, type, width and height before building anything, because initButUI reads frame
	 * and type and the row panels take their preferred width from width.
	 */
	public SbTableFrame(SbxxFrame frame,int type,int width,int height){
		this.frame = frame;
		this.type = type;
		this.width = width;
		this.height = height;
		this.setLayout(new BorderLayout(0,5));
		this.setPreferredSize(new Dimension(width,height));
		// lrMgr must exist before initUI, because the query, import, export, column-setting,
		// condition-setting and help buttons register it as their listener while being built.
		lrMgr = new SbxxLrMgr(this);
		initUI(type);
		// Assigned after initUI has already built the sorter; this works because the sorter reads
		// this field each time it asks for column 0's comparator, not when it is built, so any
		// sort after construction sees it.
		xhComparator = new Comparator<String>() {

			@Override
			public int compare(String str1, String str2) {
				
				// Compares by parsed value, so "9" sorts before "10" (9 - 10 = -1), where plain
				// string order would put "10" first; a cell that Integer.parseInt cannot read
				// throws NumberFormatException.
				return Integer.parseInt(str1) - Integer.parseInt(str2);
			}
		};
	}
	
	/**
	 * @param type 0 显示gn表格，1 显示gw表格
	 */
	private void initUI(int type) {
		// The two rows are built first because northEc is assembled from searchEc and butEc, which
		// these calls create.
		initCzUI();          //初始化查询条件控件界面
		initButUI();         //初始化按钮条件控件界面
		northEc = new JPanel();
		northEc.setLayout(new BorderLayout(0,5));
		// The top area is 70 pixels high for the two rows, each of which asks for 35.
		northEc.setPreferredSize(new Dimension(width, 70));
		northEc.add(searchEc,BorderLayout.NORTH);
		northEc.add(butEc,BorderLayout.CENTER);
		add(northEc,BorderLayout.NORTH);           //把查询条件和按钮区加入顶部
		initTableUI(type);
	}
    
	/**
	 * @param type 0 显示gn表格，1 显示gw表格
	 */
	private void initTableUI(int type){
		// Only one grid exists per panel: on type 0 gwTable stays null and on type 1 gnTable does,
		// so the table and data getters work only for the panel's own type.
		if(type == 0){
			if(GrsdsCurrentUser.isLxdhbz()){
				add(initGnTablePaneLxdh(),BorderLayout.CENTER);
			}else{
				add(initGnTablePane(),BorderLayout.CENTER);
			}
			// getAppType() is dereferenced directly, so it must not be null; app type "1"
			// collapses column 1, which is the 是否明细申报 column in every layout built here.
			if(GrsdsCurrentUser.getAppType().equals("1")){  //隐藏第二列
				TableColumn gntc = gnTable.getTable().getTableHeader().getColumnModel().getColumn(1);
				// TableColumn.setMaxWidth never goes below the current minimum, so this first call
				// may stop at the column's old minimum; setMinWidth(0) then lets setWidth(0) reach
				// zero.
				gntc.setMaxWidth(0);
				gntc.setMinWidth(0);
				gntc.setWidth(0);
				// Repeating setMaxWidth(0) now that the minimum is 0 lets the maximum actually
				// drop to 0, so the column cannot be dragged open again.
				gnTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMaxWidth(0);
				gnTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMinWidth(0);
			}
			gnTable.getTable().getTableHeader().setReorderingAllowed(false);          //不可以移动表头
		}else if(type == 1){
			add(initGwTablePane(),BorderLayout.CENTER);
			// Same collapse as the gn branch, with the same repeated max and min calls for the
			// same reason.
			if(GrsdsCurrentUser.getAppType().equals("1")){  //隐藏第二列
				TableColumn gwtc = gwTable.getTable().getTableHeader().getColumnModel().getColumn(1);
				gwtc.setMaxWidth(0);
				gwtc.setMinWidth(0);
				gwtc.setWidth(0);
				gwTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMaxWidth(0);
				gwTable.getTable().getTableHeader().getColumnModel().getColumn(1).setMinWidth(0);
			}
			gwTable.getTable().getTableHeader().setReorderingAllowed(false);          //不可以移动表头
		}
	}
	
	/** init gn panel and table*/
	private EmptyComponent initGnTablePane() {
		EmptyComponent gntablePane = new EmptyComponent();
		gntablePane.setLayout(new BorderLayout());
		// The table must exist before setTableModel below, whose data argument comes from
		// getGnPageTableData() reading this field.
		gnTable = new JMPageTable();
		gnTable.getTable().setRowSelectionAllowed(true);   //表行可选
		gnTable.getTable().setRowHeight(40);	
		// Entry i here and in getMethodsName, columnsWidth and columnsWidthModel all describe
		// column i, so the four arrays keep the same length (41) and order; getName wraps selected
		// headers in HTML with a red asterisk.
		String[] columns_name = new String[]{	           //表头
				"序号",
				getName("是否明细申报"),
				getName("姓名"),
				getName("证件类型"),
				getName("证件号码"),
				getName("所得项目"),
				"所得子目",
				"所得期",
				getName("收入所属期起"),
				getName("收入所属期止"),
				"含税收入额",
				getName("收入额"),
				"免税所得",
				"基本养老保险费",
				"基本医疗保险费",
				"失业保险费",
				"住房公积金",
				"财产原值",
				"允许扣除的税费",
				"年金",
				"商业健康险",
				"投资抵扣",
				"其他扣除",
				"合计",
				"法定减除费用",
				"准予扣除的捐赠额",
				getName("税款负担方式"),
				"雇主负担比例",
				"雇主负担税额",
				"应纳税所得额",
				"税率%",
				"速算扣除数",
				"应纳税额",
				"减免税额",
				"应扣缴税额",
				"已扣缴税额",
				"应补（退）税额",
				"本年累计已纳税额",
				"已申报收入额",
				"备注",
				"计税结果"
		};
		
		// Stored so getColumnNames() can hand out this grid's headers; the Lxdh and gw builders
		// store their own arrays in the same field.
		columnNames = columns_name;
		// Each of the 41 columns is given the same class, GrsdssbRowRenderer.
		Class[] columnsClass = new Class[columns_name.length];
		for(int i = 0;i<columnsClass.length;i++){
			columnsClass[i] = GrsdssbRowRenderer.class;
		}
		String[] getMethodsName = new String[]{      //getSetMethodName getter-setter方法名
				"getId",
				"getSfmxsb",
				"getZwxm",
				"getSfzmlbmc",
				"getSfzmhm",
				"getSdxmmc",
				"getSdxmzmmc",
				"getSdqj",
				"getSrssqq",
				"getSrssqz",
				"getHssreje",
				"getSrze",
				"getMssre",
				"getJbyanglaobxje",
				"getJbyiliaobxje",
				"getSybxje",
				"getZfgjjje",
				"getCcyzje",
				"getYxkcfye",
				"getSqnje",
				"getSqsyjkbxje",
				"getSqtzdkje",
				"getQtje",
				"getHjje",
				"getFdjcfye",
				"getZykcjze",
				"getFdfsmc",
				"getGzfdbl",
				"getGzfdse",
				"getYingnssde",
				"getSl",
				"getSskcsje",
				"getYingnseje",
				"getPzjmje",
				"getYingkjse",
				"getYikjse",
				"getBqybtseje",
				"getBnljynse",
				"getYsbsrje",
				"getSqbz",
				"getJsjg"
		};
		int[] columnsWidth = new int[]{          //列的宽度
				50, 100, 100, 140, 130, 190, 250,100,110,110,90,50,50,120,120,90,90,50,120,90,90,90,90,50,100,130,220,100,100,100,50,90,50,50,90,90,120,150,120,200,250
		};
		columnWidths = columnsWidth;
		int[] columnsWidthModel = new int[]{   //各列宽度模式，序号为 1
				1,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,3,3,
				3
		};
		
		gnTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);     //可多选
		gnTable.setPageRows(20);                                      //20行 page
		gnTable.setTableModel(columns_name, columnsClass, getMethodsName, getGnPageTableData());
		gnTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// getComparator receives a model column index, so column 0 stays the 序号 column even when
		// other columns are collapsed; every other column keeps TableRowSorter's default
		// comparator.
		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(gnTable.getModel()){   //序号列按数值排序
			@Override
			public Comparator<?> getComparator(int column) {
				if(column== 0){
					return xhComparator;
				}
				return super.getComparator(column);
			}
		}; 
		gnTable.getTable().setRowSorter(sorter);
		gnTable.setHjLabel(0d, 0d, 0d);       //所有汇总的值
		gntablePane.add(gnTable, BorderLayout.CENTER);
		
		initGnTableAction();
		
		// Entry i of displayColumns_GN hides column i of the header array just built, matched by
		// position. The same flags serve both the 41-column and the 42-column (联系手机) layout. The
		// array has 42 entries; in this layout entry 41 stays true, because XslszDialog lists only
		// this grid's 41 columns. Each name must match a column identifier exactly, or getColumn
		// throws.
		for(int i=0;i<XslszDialog.displayColumns_GN.length;i++){      //根据显示列设置隐藏列
			if(!XslszDialog.displayColumns_GN[i]){
				// The lookup key is the array element itself, getName's HTML wrapper included, so
				// a plain label such as "姓名" would not find the column.
				TableColumn column = gnTable.getTable().getColumn(columns_name[i]);
				// Lowering the minimum first lets setMaxWidth(0) reach 0 in a single pass, which
				// is why this loop needs no repeated calls.
				column.setMinWidth(0);
				column.setMaxWidth(0);
			}
		}
		
		return gntablePane;
	}
	
	/** 带联系手机列的gn表格，其余列与initGnTablePane相同*/
	private EmptyComponent initGnTablePaneLxdh() {
		EmptyComponent gntablePane = new EmptyComponent();
		gntablePane.setLayout(new BorderLayout());
		gnTable = new JMPageTable();
		gnTable.getTable().setRowSelectionAllowed(true);   //表行可选
		gnTable.getTable().setRowHeight(40);	
		// With 联系手机 at index 40 this grid has 42 columns, so 计税结果 moves to index 41 and each
		// parallel array below gains one entry at the same place (getLxdh, width 120, model 3).
		String[] columns_name = new String[]{			//表头
				"序号",
				getName("是否明细申报"),
				getName("姓名"),
				getName("证件类型"),
				getName("证件号码"),
				getName("所得项目"),
				"所得子目",
				"所得期",
				getName("收入所属期起"),
				getName("收入所属期止"),
				"含税收入额",
				getName("收入额"),
				"免税所得",
				"基本养老保险费",
				"基本医疗保险费",
				"失业保险费",
				"住房公积金",
				"财产原值",
				"允许扣除的税费",
				"年金",
				"商业健康险",
				"投资抵扣",
				"其他扣除",
				"合计",
				"法定减除费用",
				"准予扣除的捐赠额",
				getName("税款负担方式"),
				"雇主负担比例",
				"雇主负担税额",
				"应纳税所得额",
				"税率%",
				"速算扣除数",
				"应纳税额",
				"减免税额",
				"应扣缴税额",
				"已扣缴税额",
				"应补（退）税额",
				"本年累计已纳税额",
				"已申报收入额",
				"备注",
				"联系手机",
				"计税结果"
		};
		
		columnNames = columns_name;
		Class[] columnsClass = new Class[columns_name.length];
		for(int i = 0;i<columnsClass.length;i++){
			columnsClass[i] = GrsdssbRowRenderer.class;
		}
		String[] getMethodsName = new String[]{      //getSetMethodName getter-setter方法名
				"getId",
				"getSfmxsb",
				"getZwxm",
				"getSfzmlbmc",
				"getSfzmhm",
				"getSdxmmc",
				"getSdxmzmmc",
				"getSdqj",
				"getSrssqq",
				"getSrssqz",
				"getHssreje",
				"getSrze",
				"getMssre",
				"getJbyanglaobxje",
				"getJbyiliaobxje",
				"getSybxje",
				"getZfgjjje",
				"getCcyzje",
				"getYxkcfye",
				"getSqnje",
				"getSqsyjkbxje",
				"getSqtzdkje",
				"getQtje",
				"getHjje",
				"getFdjcfye",
				"getZykcjze",
				"getFdfsmc",
				"getGzfdbl",
				"getGzfdse",
				"getYingnssde",
				"getSl",
				"getSskcsje",
				"getYingnseje",
				"getPzjmje",
				"getYingkjse",
				"getYikjse",
				"getBqybtseje",
				"getBnljynse",
				"getYsbsrje",
				"getSqbz",
				"getLxdh",
				"getJsjg"
		};
		int[] columnsWidth = new int[]{          //列的宽度
				50, 100, 100, 140, 130, 190, 250,100,110,110,90,50,50,120,120,90,90,50,120,90,90,90,90,50,100,130,220,100,100,100,50,90,50,50,90,90,120,150,120,200,120,250
		};
		columnWidths = columnsWidth;
		int[] columnsWidthModel = new int[]{   //各列宽度模式，序号为 1
				1,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,3,3,
				3,3
		};
		
		gnTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);     //可多选
		gnTable.setPageRows(20);                                      //20行 page
		gnTable.setTableModel(columns_name, columnsClass, getMethodsName, getGnPageTableData());
		gnTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(gnTable.getModel()){   //序号列按数值排序
			@Override
			public Comparator<?> getComparator(int column) {
				if(column== 0){
					return xhComparator;
				}
				return super.getComparator(column);
			}
		}; 
		gnTable.getTable().setRowSorter(sorter);
		gnTable.setHjLabel(0d, 0d, 0d);       //所有汇总的值
		gntablePane.add(gnTable, BorderLayout.CENTER);
		
		initGnTableAction();
		
		// In this layout all 42 flags of displayColumns_GN apply, entry 40 to 联系手机 and entry 41 to
		// 计税结果.
		for(int i=0;i<XslszDialog.displayColumns_GN.length;i++){      //根据显示列设置隐藏列
			if(!XslszDialog.displayColumns_GN[i]){
				TableColumn column = gnTable.getTable().getColumn(columns_name[i]);
				column.setMinWidth(0);
				column.setMaxWidth(0);
			}
		}
		
		return gntablePane;
	}
	
	/** Gn listener for Selection and mouse Listener*/
	private void initGnTableAction(){
		gnTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
		    public void valueChanged(ListSelectionEvent e) {
		    	gnTable.getTable().getSelectedRow();
		    }
		});
		
		this.gnTable.getTable().addMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e) {
				// getSelectedRow() is -1 when nothing is selected, so a double-click then does
				// nothing; otherwise the selected row is edited.
				if(e.getClickCount() == 2){
		        	if(gnTable.getTable().getSelectedRow() >= 0){
		        		// The selected row object is cast to GSmxjsVO, so every row in this model
		        		// must be of that type.
		        		GSmxjsVO vo = (GSmxjsVO)gnTable.getModel().getSelectedRowData();
		        		// Opens a new AddGnSbxxDialog owned by frame, passing 1 and the row's
		        		// object; each double-click creates a fresh dialog.
		        		new AddGnSbxxDialog(frame,1,vo).setVisible(true);;
		        	}
				 }
			}
		});
	}
	
	/**init GW panel and table*/
	private EmptyComponent initGwTablePane() {
		EmptyComponent gwtablePane = new EmptyComponent();
		gwtablePane.setLayout(new BorderLayout());

		gwTable = new JMPageTable();
		gwTable.getTable().setRowSelectionAllowed(true);   //表行可选
		gwTable.getTable().setRowHeight(40);	
		
		// 57 columns here; the 序号 header carries two trailing spaces, so it is a different string
		// from the gn grids' "序号".
		String[] columns_name = new String[]{			//表头
				"序号  ",
				getName("是否明细申报"),
				getName("中文姓名"),
				getName("英文姓名"),
				getName("证件类型"),
				getName("证件号码"),
				getName("国籍(地区)"),
				"是否税收协定国",
				getName("境内是否有居所"),
				getName("职务"),
				getName("在华居住情况"),
				getName("本月在华工作天数"),
				getName("本月境外工作天数"),
				getName("一次离境最长天数"),
				getName("所得项目"),
				"所得子目",
				getName("所得期"),
				getName("收入所属期起"),
				getName("收入所属期止"),
				"含税收入额境内企业支付",
				"含税收入额境外企业支付",
				"含税收入总额",
				"收入额境内企业支付",
				"收入额境外企业支付",
				"收入总额",
				"免税所得",
				"基本养老保险费",
				"基本医疗保险费",
				"失业保险费",
				"住房公积金",
				"财产原值",
				"允许扣除的税费",
				"年金",
				"商业健康险",
				"投资抵扣",
				"其他扣除",
				"合计",
				"法定减除费用",
				"准予扣除的捐赠额",
				getName("税款负担方式"),
				"雇主负担比例",
				"雇主负担税额",
				"原国应纳税额",
				"应纳税所得额",
				"税率%",
				"速算扣除数",
				"应纳税额",
				"减免税额",
				"应扣缴税额",
				"已扣缴税额",
				"应补（退）税额",
				"本年累计已纳税额",
				"境内企业支付已申报收入额",
				"境外企业支付已申报收入额",
				"已申报收入额总额",
				"备注",
				"计税结果"
		};
		
		columnNames = columns_name;
		Class[] columnsClass = new Class[columns_name.length];
		for(int i = 0;i<columnsClass.length;i++){
			columnsClass[i] = GrsdssbRowRenderer.class;
		}
		// Parallel to columns_name: entry i supplies the value for column i, e.g. index 42,
		// getYgyingnse, feeds 原国应纳税额.
		String[] getMethodsName = new String[]{      //getSetMethodName getter-setter方法名
				"getId",
				"getSfmxsb",
				"getZwxm",
				"getYwxm",
				"getSfzmlbmc",
				"getSfzmhm",
				"getGjmc",
				"getSfssxdgmc",
				"getJnsfyjsmc",
				"getZwmc",
				"getZhjzqkmc",
				"getByzhgzts",
				"getByjwgzts",
				"getYcljzcts",
				"getSdxmmc",
				"getSdxmzmmc",
				"getSdqj",
				"getSrssqq",
				"getSrssqz",
				"getJnhssreje",
				"getJwhssreje",
				"getHssreje",
				"getSrjnqyzf",
				"getSrjwqyzf",
				"getSrze",
				"getMssre",
				"getJbyanglaobxje",
				"getJbyiliaobxje",
				"getSybxje",
				"getZfgjjje",
				"getCcyzje",
				"getYxkcfye",
				"getSqnje",
				"getSqsyjkbxje",
				"getSqtzdkje",
				"getQtje",
				"getHjje",
				"getFdjcfye",
				"getZykcjze",
				"getFdfsmc",
				"getGzfdbl",
				"getGzfdse",
				"getYgyingnse",
				"getYingnssde",
				"getSl",
				"getSskcsje",
				"getYingnseje",
				"getPzjmje",
				"getYingkjse",
				"getYikjse",
				"getBqybtseje",
				"getBnljynse",
				"getYsbjnqyzfje",
				"getYsbjwqyzfje",
				"getYsbsrje",
				"getSqbz",
				"getJsjg"
		};
		// 57 widths in column order; the widest, 350, belongs to 在华居住情况 at index 10.
		int[] columnsWidth = new int[]{          //列的宽度
				50,100,100,100,140,130,100,120,120,100,350,130,130,130,190,220,100,100,100,150,150,100,140,140,100,100,110,100,100,100,100,100,100,100,110,100,100,100,120,220,100,100,100,100,100,100,100,100,100,100,120,150,180,180,120,200,250
		};
		columnWidths = columnsWidth;
		int[] columnsWidthModel = new int[]{   //各列宽度模式，序号为 1
				1,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3,3,3,3,
				3,3,3,3,3,3,3
		};
		
		gwTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);     //可多选
		gwTable.setPageRows(20);                                      //20行 page
		gwTable.setTableModel(columns_name, columnsClass, getMethodsName, getGwPageTableData());
		gwTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// Same numeric 序号 ordering as the gn grids, through the shared xhComparator.
		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(gwTable.getModel()){   //序号列按数值排序
			@Override
			public Comparator<?> getComparator(int column) {
				if(column== 0){
					return xhComparator;
				}
				return super.getComparator(column);
			}
		}; 
		gwTable.getTable().setRowSorter(sorter);
		gwTable.setHjLabel(0d, 0d, 0d);       //所有汇总的值
		gwtablePane.add(gwTable, BorderLayout.CENTER);
		
		initGwTableAction();
		
		// Flag i hides columns_name[i]; displayColumns_GW must not be longer than the 57 headers,
		// or columns_name[i] throws ArrayIndexOutOfBoundsException.
		for(int i=0;i<XslszDialog.displayColumns_GW.length;i++){      //根据显示列设置隐藏列
			if(!XslszDialog.displayColumns_GW[i]){
				TableColumn column = gwTable.getTable().getColumn(columns_name[i]);
				column.setMinWidth(0);
				column.setMaxWidth(0);
			}
		}
		
		return gwtablePane;
	}
	
	/**Gw Listener for Selection and mouse Listener*/
	private void initGwTableAction(){
		gwTable.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
		    public void valueChanged(ListSelectionEvent e) {
		    	gwTable.getTable().getSelectedRow();
		    }
		});
		
		this.gwTable.getTable().addMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e) {
				// Same double-click rule as the gn table, opening AddGwSbxxDialog with frame, 1
				// and the selected row's object.
				if(e.getClickCount() == 2){
		        	if(gwTable.getTable().getSelectedRow() >= 0){
		        		GSmxjsVO vo = (GSmxjsVO)gwTable.getModel().getSelectedRowData();
		        		new AddGwSbxxDialog(frame,1,vo).setVisible(true);;
		        	}
				 }
			}
		});
	}
	
	/**init the button and deal the button listener event*/
	private void initButUI() {
		// Built from frame and the type field, both set by the constructor before initUI runs; one
		// instance serves every command routed to it below.
		SbHeadButtonMgr mgr = new SbHeadButtonMgr(frame,type); //申报管理者
		
		butEc = new JPanel();
		butEc.setPreferredSize(new Dimension(width,35));
		// A 1-pixel gray bottom edge separates the button row from the table beneath it.
		butEc.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
		butEc.setLayout(new LineLayout(10,10,10,0,0,10,10,0));
		
		JCLabel emp = new JCLabel();
		emp.setPreferredSize(new Dimension(5, 25));
		
		JMButton qksj = new JMButton("清空数据");            //清空数据
		qksj.setToolTipText("清空页面上所有数据");
		qksj.setPreferredSize(new Dimension(70,25));
		qksj.setActionCommand("CLEARALL");
		qksj.addActionListener(mgr);
		
		JMButton tjh = new JMButton("添加行");             //添加行
		tjh.setPreferredSize(new Dimension(60,25));
		tjh.setActionCommand("ADDROW");
		tjh.addActionListener(mgr); 
		
		JMButton bjh = new JMButton("编辑行");             //编辑行
		bjh.setPreferredSize(new Dimension(60,25));
		bjh.setActionCommand("EDITROW");
		bjh.addActionListener(mgr); 
		
		
		JMButton sch = new JMButton("删除行");            //删除行
		sch.setToolTipText("支持鼠标拖动选中多行删除，也可按住Ctrl键逐条选中后删除。");
		sch.setActionCommand("DELETEROW");
		sch.addActionListener(mgr); 
		sch.setPreferredSize(new Dimension(60,25));
		
		JMButton xzmb = new JMButton("下载模版");           //下载模版
		xzmb.setActionCommand("XZMB");
		xzmb.setPreferredSize(new Dimension(60,25));
		xzmb.addActionListener(mgr);
		
		// getBoldFont wraps the text in HTML so the button label renders bold.
		JMButton drsj = new JMButton(getBoldFont("导入数据"));   //导入数据 
		drsj.setPreferredSize(new Dimension(80,25));
		drsj.setActionCommand("DRSJ");
		// Import, export, column settings, condition settings, help and query go to lrMgr. Clear,
		// add, edit, delete, template, batch edit and employee import go to the head-button
		// manager.
		drsj.addActionListener(lrMgr);
		
		JCPopupMenu popmenu = new JCPopupMenu();		//popmenu
		JCMenuItem drygxxItem = new JCMenuItem("导入员工信息");
		drygxxItem.setActionCommand("DRYGXX");
		drygxxItem.addActionListener(mgr);
		JCMenuItem drxlsItem = new JCMenuItem("导入EXCEL模版");
		JCMenuItem drwqsjItem = new JCMenuItem("导入往期数据");
		
		popmenu.add(drygxxItem);
		popmenu.add(drxlsItem);
		popmenu.add(drwqsjItem);
		
		JMButton plxg = new JMButton("批量修改");           //批量修改
		plxg.setToolTipText("可批量修改某一列内容");
		plxg.setActionCommand("PLXG");
		plxg.addActionListener(mgr);
		plxg.setPreferredSize(new Dimension(60,25));
		
		JMButton dcsj = new JMButton("导出数据");          //导出数据
		dcsj.setPreferredSize(new Dimension(60,25));
		dcsj.setActionCommand("DCSJ");
		dcsj.addActionListener(lrMgr);
		
		JCLabel smxx =  new JCLabel(getBoldFont("友情提醒：请点击【导入数据】或【添加行】按钮准备申报数据。"));
		smxx.setPreferredSize(new Dimension(450,25));
		smxx.setHorizontalAlignment(JCLabel.RIGHT);
		smxx.setForeground(Color.RED);
		
		JMButton xslsz = new JMButton("显示列设置");        //显示列
		xslsz.setPreferredSize(new Dimension(70,25));
		xslsz.addActionListener(lrMgr);
		xslsz.setActionCommand("XSLSZ");
		
		sbtjszBut = new JMButton("申报条件设置");        //申报条件设置
		sbtjszBut.setPreferredSize(new Dimension(80,25));
		sbtjszBut.addActionListener(lrMgr);
		sbtjszBut.setActionCommand("SBTJSZ");
		
		bzBut = new JMButton("帮助");
		bzBut.setPreferredSize(new Dimension(60,25));
		bzBut.addActionListener(lrMgr);
		// AbstractButton ignores presses that follow the previous one within 1000 ms, so a quick
		// double-click on 帮助 fires only one HELP action.
		bzBut.setMultiClickThreshhold(1000);
		bzBut.setActionCommand("HELP");
		/**
		 * 把以上的按钮加入到按钮的容器中
		 */
		butEc.add(drsj,"Start");
		butEc.add(qksj,"Start");
		butEc.add(plxg,"Start");
		// 添加行 is left out only when getSblxdm() is "1" and getGzxzbz() is "Y": "1" with "Y" hides
		// it, "1" with "N" shows it, and any other sblxdm, null included, shows it; the
		// constant-first equals calls keep null values from throwing.
		if(!"1".equals(GrsdsCurrentUser.getSblxdm())
				|| ("1".equals(GrsdsCurrentUser.getSblxdm()) && !"Y".equals(GrsdsCurrentUser.getGzxzbz()))){
			butEc.add(tjh,"Start");
		}
		
		butEc.add(bjh,"Start");
		butEc.add(sch,"Start");
		butEc.add(dcsj,"Start");
		butEc.add(xzmb,"Start");
		butEc.add(xslsz,"End");
		butEc.add(sbtjszBut,"End");
		butEc.add(bzBut,"End");
	}
	
	/**init Search Condition*/
	private void initCzUI(){
		searchEc = new JPanel();
		searchEc.setPreferredSize(new Dimension(width,35));
		searchEc.setBackground(Color.WHITE);
		searchEc.setBorder(new MatteBorder(0, 0, 1, 0, Color.gray));
		searchEc.setLayout(new LineLayout(10,10,10,4,0,10,10,0));
		
		JCLabel czlxlabel = new JCLabel("请选择查找类型:");  //查找类型
		czlxlabel.setHorizontalAlignment(JCLabel.RIGHT);
		czlxlabel.setPreferredSize(new Dimension(90, 25));
		searchEc.add(czlxlabel,"Start");
		
		// Each item is a one-entry map whose key ("0" for 姓名, "1" for 身份证明号码) is what the combo
		// reports as its selected key.
		srlxCom = new JMapComboBox();
		srlxCom.setPreferredSize(new Dimension(115, 25));
		Vector<Object> srlxData = new Vector<Object>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("0", "姓名");
		srlxData.add(map);
		map = new HashMap<String, String>();
		map.put("1", "身份证明号码");
		srlxData.add(map);
		srlxCom.updateData(srlxData);
		srlxCom.setSelectedIndex(0);
		searchEc.add(srlxCom,"Start");
		
		czinput = new JCTextField();
		czinput.setPreferredSize(new Dimension(115,25));
		searchEc.add(czinput,"Start");
		
		
		//查询条件：所得项目(子目)
		JCLabel pmlabel = new JCLabel("请选择所得项目：");
		pmlabel.setHorizontalAlignment(JCLabel.RIGHT);
		pmlabel.setPreferredSize(new Dimension(100, 25));
		searchEc.add(pmlabel,"Start");
		pmCom = new JMapComboBox();
		pmCom.setPreferredSize(new Dimension(220, 25));
		// Index 0 is the "-1" 所有 entry, followed by the shared GrsdsUtil.sdxmpmzmVector;
		// itemStateChanged does nothing when "-1" is chosen.
		Vector<Map<String, String>> pmData = new Vector<Map<String,String>>();
		HashMap<String, String> pmmap = new HashMap<String, String>();
		pmmap.put("-1", " -- 所有 -- ");
		pmData.add(pmmap);
		pmData.addAll(GrsdsUtil.sdxmpmzmVector);
		// The listener is attached before the data is loaded and before pmzmCom exists, so index 0
		// has to stay the "-1" entry: selecting a real 所得项目 here would make itemStateChanged call
		// pmzmCom while it is still null.
		pmCom.addItemListener(this);
		pmCom.updateData(pmData);
		pmCom.setSelectedIndex(0);
		searchEc.add(pmCom,"Start");
		
		JCLabel pmzmlabel = new JCLabel("请选择所得子目：");
		pmzmlabel.setHorizontalAlignment(JCLabel.RIGHT);
		pmzmlabel.setPreferredSize(new Dimension(100, 25));
		searchEc.add(pmzmlabel,"Start");
		
		// Starts with only the "-1" 子目 placeholder; itemStateChanged replaces its whole data when
		// a 所得项目 is chosen.
		pmzmCom = new JMapComboBox();
		pmzmCom.setPreferredSize(new Dimension(170,25));
		Vector<Object> pmzmData = new Vector<Object>();
		HashMap<String, String> pmzmmap = new HashMap<String, String>();
		pmzmmap.put("-1", " -- 子目 -- ");
		pmzmData.add(pmzmmap);
		pmzmCom.updateData(pmzmData);
		pmzmCom.setSelectedIndex(0);
		searchEc.add(pmzmCom,"Start");
		
		
		czBut = new JMButton("查询(F3)");
		czBut.setPreferredSize(new Dimension(60,25));
		czBut.addActionListener(lrMgr);
		// A 1 ms threshold leaves repeated clicks on 查询 effectively unthrottled, unlike the 1000
		// ms on 帮助.
		czBut.setMultiClickThreshhold(1);
		czBut.setActionCommand("CZXX");
		// F3：在本窗口中查询，同查询按钮（境内、境外面板中只有显示着的响应）
		czBut.registerKeyboardAction(lrMgr, "CZXX", KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		searchEc.add(czBut,"Start");
	}
	
	public JCTextField getCzinput() {
		return czinput;
	}

	public JMapComboBox getSrlxCom() {
		return srlxCom;
	}

	/**
	 * Reads gnTable, which is null on a type-1 panel, so this is valid only for type 0;
	 * initGnTablePane calls it right after creating the table.
	 */
	public List<?> getGnPageTableData(){
		return gnTable.getData();
	}
	
	/**
	 * Valid only on a type-1 panel, where gwTable exists.
	 */
	public List<?> getGwPageTableData(){
		return gwTable.getData();
	}
	
	public JMPageTable getGnTable() {
		return gnTable;
	}

	public JMPageTable getGwTable() {
		return gwTable;
	}

	/**
	 * Puts a red asterisk span and a non-breaking space in front of the text inside html and body
	 * tags; the result is the header string itself, so column lookups must use this wrapped form.
	 */
	private String getName(String name){
		return new StringBuilder("<html><body><span style='color:red;position:relative;top:20px;font-size:13px'>*</span>&nbsp;").
				append(name).append("</body></html>").toString();
	}

	public JMapComboBox getPmCom() {
		return pmCom;
	}

	/**
	 * Replaces only the field: the combo already placed in searchEc stays on screen, and because
	 * itemStateChanged compares the event source with this field, that combo's events are ignored
	 * afterwards.
	 */
	public void setPmCom(JMapComboBox pmCom) {
		this.pmCom = pmCom;
	}

	public JMapComboBox getPmzmCom() {
		return pmzmCom;
	}

	/**
	 * itemStateChanged fills whichever combo this field holds at the time, not necessarily the one
	 * shown in searchEc.
	 */
	public void setPmzmCom(JMapComboBox pmzmCom) {
		this.pmzmCom = pmzmCom;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Reacts only to pmCom becoming SELECTED; the DESELECTED event that accompanies each
		// change is ignored.
		if(e.getSource() == pmCom){
			if(e.getStateChange() == ItemEvent.SELECTED){
				// Keys other than "-1" are expected to be two parts joined by "|", with the 所得项目
				// code second; choosing "-1" leaves pmzmCom's current items as they are.
				String dm = pmCom.getSelectedKey();
				if(!dm.equals("-1")){
					// For a key "a|b" this yields "b"; a key with no "|", or with nothing after
					// it, makes index 1 out of bounds.
					String sdxm = dm.split("\\|")[1]; 
					Vector<Map<String,String>> zspmzmVector = new Vector<Map<String,String>>();
					// Scans the whole GrsdsUtil.sdxmpmzmList and keeps, in list order, one
					// single-entry map of 子目 code to name for each entry whose getSdxmdm() equals
					// sdxm; getSdxmdm() must not be null.
					for(GrsdsZsxmpmzmDm zm :GrsdsUtil.sdxmpmzmList){
						Map<String,String> map = new HashMap<String,String>();
						if(zm.getSdxmdm().equals(sdxm)){
							map.put(zm.getSdxmzmdm(), zm.getSdxmzmmc());
							zspmzmVector.add(map);
						}
					}
					// The new list replaces the combo's data entirely, so the "-1" 子目 placeholder
					// is not kept.
					pmzmCom.updateData(zspmzmVector);
					// zspmzmVector is never null here, so index 0, the first matching 子目, is
					// always selected.
					if(zspmzmVector != null){
						pmzmCom.setSelectedIndex(0);
					}
					return;
				}
			}
		}
	}
	/**使得按钮字体显粗*/
	private String getBoldFont(String content){
		// Wraps text in HTML with bold 11px styling; used for the 导入数据 button and the hint label.
		return new StringBuilder("<html><body><span style='font-weight:bold;font-size:11px'>").
				append(content).append("</span></body></html>").toString();
	}

	/**
	 * @return the columnNames
	 */
	public String[] getColumnNames() {
		// Returns the stored array itself, not a copy, so changes made by a caller show up in
		// later calls.
		return columnNames;
	}
	/**
	 * @return the columnWidths
	 */
	public int[] getColumnWidths() {
		// Shares its array the same way as getColumnNames; entry i is the width given to column i
		// of the built grid.
		return columnWidths;
	}
	
}
