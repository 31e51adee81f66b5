/*
 * Shows one row of a detail table as plain text labels, acting as both renderer and editor of the
 * column handed to the constructor. For each cell it fetches the row's GSmxjsVO from MyTableModel
 * and picks one of three column layouts from getBgry() and GrsdsCurrentUser.isLxdhbz(). It then
 * replaces the incoming value with a code_name pair, a code with a yes/no suffix, or a two-decimal
 * amount. Renderer and editor run the same mapping, so a cell reads the same when it enters
 * editing. The editor also remembers the row object, which itemStateChanged later updates from the
 * editor check box.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.widget.EtpUtil;
import com.mitetia.grsds.ui.widget.MyTableModel;

import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * One instance serves a whole column: Swing calls the renderer method for every painted cell and
 * the editor method once per edit, so per-cell state lives only in the labels built per call and
 * in the vo, dtm and row fields set by the editor.
 */
public class GrsdssbRowRenderer extends AbstractCellEditor implements TableCellEditor, TableCellRenderer, ItemListener,Serializable{

	private static final long serialVersionUID = 4673604758382039416L;

	private JCheckBox checkBoxRender;
	/**
	 * Edit-side check box; the constructor registers this object as its item listener, so toggling
	 * it runs itemStateChanged.
	 */
	private JCheckBox checkBoxEditor;

	// 当前编辑行数据
	private GSmxjsVO vo = null;
	/**
	 * Label from the most recent getTableCellRendererComponent call; each call replaces it with a
	 * new one.
	 */
	private JLabel renderPanel;
	/**
	 * Label from the most recent getTableCellEditorComponent call, replaced on every edit.
	 */
	private JLabel editPanel;
	/**
	 * Model of the table being edited, captured in getTableCellEditorComponent.
	 */
	private MyTableModel<?> dtm;
	/**
	 * View row index of the cell being edited, as passed to getTableCellEditorComponent.
	 */
	private int row;

	/**
	 * Installs this object as both the editor and the renderer of tc, so every cell of that column
	 * goes through the two component methods below. The column's table must use a MyTableModel
	 * holding GSmxjsVO rows, because both methods cast to those types.
	 */
	public GrsdssbRowRenderer(TableColumn tc) {
		checkBoxRender = new JCheckBox();
		checkBoxRender.setOpaque(true);
		checkBoxRender.setHorizontalAlignment(SwingConstants.CENTER);
		checkBoxRender.setVerticalAlignment(SwingConstants.CENTER);

		checkBoxEditor = new JCheckBox();
		// Same light blue as selected rendered rows and as the edit label.
		checkBoxEditor.setBackground(new Color(192, 226, 247));
		checkBoxEditor.setOpaque(true);
		checkBoxEditor.setHorizontalAlignment(SwingConstants.CENTER);
		checkBoxEditor.setVerticalAlignment(SwingConstants.CENTER);
		checkBoxEditor.addItemListener(this);

		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The local vo shadows the field, so painting any row never changes which row
		// itemStateChanged writes to. The lookup uses the view row index the table passes in.
		GSmxjsVO vo=(GSmxjsVO) ((MyTableModel<?>)table.getModel()).getRowDataOnViewAt(row);
		// A fresh label per call: JTable uses the returned component only to stamp this one cell,
		// so nothing set for a previous cell carries over.
		renderPanel = new JLabel();
		// Opaque is needed for the backgrounds set below to be painted at all.
		renderPanel.setOpaque(true);
		renderPanel.setBorder(new MatteBorder(0,0,1,0,new Color(243, 243, 243)));
		renderPanel.setHorizontalAlignment(SwingConstants.CENTER);
		renderPanel.setVerticalAlignment(SwingConstants.CENTER);
		// Default font; the name column may replace it further down.
		renderPanel.setFont(UIUtil.getDefaultFont());

		// Selection colour wins over the flag colour. An unselected row is yellow when getJsbj()
		// is non-blank and not "0" (for example "1"), and white when it is null, blank or "0".
		if(isSelected){
			renderPanel.setBackground(new Color(192, 226, 247));	
	    }else{
	    	if(StringUtils.isNotBlank(vo.getJsbj()) && !vo.getJsbj().equals("0")){
	    		renderPanel.setBackground(Color.yellow);	
	    	}else{
	    		renderPanel.setBackground(Color.WHITE);			    		
	    	}
	    }
		// Three layouts decide which model column holds which field: getBgry() equal to "0"
		// selects the wider layout up to index 55. Otherwise isLxdhbz() selects the layout that
		// adds getLxdh() at 40, else the base layout ends at 39. The same three switches appear in
		// getTableCellEditorComponent and must be changed together.
		if(StringUtils.isNotBlank(vo.getBgry()) && vo.getBgry().equals("0")){
			// The switch uses the model index, so dragging columns to new places in the view does
			// not change which field a cell shows.
			switch (table.convertColumnIndexToModel(column)) {
				case 1:
					// Example: "0" gives "0_否" and "1" gives "1_是". Any value other than "0" after
					// trimming gets "_是". A null code gives "null_是", because trimToEmpty turns it
					// into "" while the concatenation prints null as "null".
					value=vo.getSfmxsb()+(StringUtils.trimToEmpty(vo.getSfmxsb()).equals("0")?"_否":"_是");
					break;
				case 4:
					// Code/name columns only change the value when the code is non-empty;
					// otherwise the table's own value is shown. A null name still prints, so code
					// "01" with no name gives "01_null".
					if(StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
						value=vo.getSfzmlbdm()+"_"+vo.getSfzmlbmc();
					}
					break;
				case 6:
					if(StringUtils.isNotEmpty(vo.getGjdm())) {
						value=vo.getGjdm()+"_"+vo.getGjmc();
					}
					break;
				case 7:
					if(StringUtils.isNotEmpty(vo.getSfssxdgdm())) {
						// Here the test is on "1" rather than "0": "1" gives "1_是" and any other
						// non-empty code, such as "2", gives "2_否".
						value=vo.getSfssxdgdm()+("1".equals(vo.getSfssxdgdm())?"_是":"_否");
					}
					break;
				case 8:
					if(StringUtils.isNotEmpty(vo.getJnsfyjsdm())) {
						value=vo.getJnsfyjsdm()+("1".equals(vo.getJnsfyjsdm())?"_是":"_否");
					}
					break;
				case 9:
					if(StringUtils.isNotEmpty(vo.getZwdm())) {
						value=vo.getZwdm()+"_"+vo.getZwmc();
					}
					break;
				case 10:
					if(StringUtils.isNotEmpty(vo.getZhjzqkdm())) {
						value=vo.getZhjzqkdm()+"_"+vo.getZhjzqkmc();
					}
					break;
				case 14:
					if(StringUtils.isNotEmpty(vo.getSdxmdm())) {
						value=vo.getSdxmdm()+"_"+vo.getSdxmmc();
					}
					break;
				case 15:
					if(StringUtils.isNotEmpty(vo.getSdxmzmdm())) {
						value=vo.getSdxmzmdm()+"_"+vo.getSdxmzmmc();
					}
					break;
				case 19:
					// Amount columns always replace the value with getDoubleStr's two-decimal
					// text, so 1200 shows as "1200.00".
					value=getDoubleStr(vo.getJnhssreje());
					break;
				case 20:
					value=getDoubleStr(vo.getJwhssreje());
					break;
				case 21:
					value=getDoubleStr(vo.getHssreje());
					break;
				case 22:
					value=getDoubleStr(vo.getSrjnqyzf());
					break;
				case 23:
					value=getDoubleStr(vo.getSrjwqyzf());
					break;
				case 24:
					value=getDoubleStr(vo.getSrze());
					break;
				case 25:
					value=getDoubleStr(vo.getMssre());
					break;
				case 26:
					value=getDoubleStr(vo.getJbyanglaobxje());
					break;
				case 27:
					value=getDoubleStr(vo.getJbyiliaobxje());
					break;
				case 28:
					value=getDoubleStr(vo.getSybxje());
					break;
				case 29:
					value=getDoubleStr(vo.getZfgjjje());
					break;
				case 30:
					value=getDoubleStr(vo.getCcyzje());
					break;
				case 31:
					value=getDoubleStr(vo.getYxkcfye());
					break;
				case 32:
					value=getDoubleStr(vo.getSqnje());
					break;
				case 33:
					value=getDoubleStr(vo.getSqsyjkbxje());
					break;
				case 34:
					value=getDoubleStr(vo.getSqtzdkje());
					break;
				case 35:
					value=getDoubleStr(vo.getQtje());
					break;
				case 36:
					value=getDoubleStr(vo.getHjje());
					break;
				case 37:
					value=getDoubleStr(vo.getFdjcfye());
					break;
				case 38:
					value=getDoubleStr(vo.getZykcjze());
					break;
				case 39:
					if(StringUtils.isNotEmpty(vo.getFdfsdm())) {
						value=vo.getFdfsdm()+"_"+vo.getFdfsmc();
					}									
					break;		
				case 40:
					value=getDoubleStr(vo.getGzfdbl());
					break;
				case 41:
					value=getDoubleStr(vo.getGzfdse());
					break;
				case 42:
					value=getDoubleStr(vo.getYgyingnse());
					break;
				case 43:
					value=getDoubleStr(vo.getYingnssde());
					break;
				case 44:
					value=getDoubleStr(vo.getSl());
					break;
				case 45:
					value=getDoubleStr(vo.getSskcsje());
					break;
				case 46:
					value=getDoubleStr(vo.getYingnseje());
					break;
				case 47:
					value=getDoubleStr(vo.getPzjmje());
					break;
				case 48:
					value=getDoubleStr(vo.getYingkjse());
					break;
				case 49:
					value=getDoubleStr(vo.getYikjse());
					break;
				case 50:
					value=getDoubleStr(vo.getBqybtseje());
					break;
				case 52:
					value=getDoubleStr(vo.getYsbjnqyzfje());
					break;
				case 53:
					value=getDoubleStr(vo.getYsbjwqyzfje());
					break;
				case 54:
					value=getDoubleStr(vo.getYsbsrje());
					break;
				case 55:
					// Text column shown as returned; a null result becomes an empty label when the
					// text is set below.
					value=vo.getSqbz();
					break;
				// Model indices with no case, such as 2 or 51 here, keep the value the table
				// passed in.
				default:
					break;
			}						
		}else if(GrsdsCurrentUser.isLxdhbz()) {
			// Indices 1 to 39 here map the same fields as the base layout that follows; the only
			// extra case is 40.
			switch (table.convertColumnIndexToModel(column)) {
				case 1:
					value=vo.getSfmxsb()+(StringUtils.trimToEmpty(vo.getSfmxsb()).equals("0")?"_否":"_是");
					break;
				case 3:
					if(StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
						value=vo.getSfzmlbdm()+"_"+vo.getSfzmlbmc();
					}
					break;
				case 5:
					if(StringUtils.isNotEmpty(vo.getSdxmdm())) {
						value=vo.getSdxmdm()+"_"+vo.getSdxmmc();
					}
					break;
				case 6:
					if(StringUtils.isNotEmpty(vo.getSdxmzmdm())) {
						value=vo.getSdxmzmdm()+"_"+vo.getSdxmzmmc();
					}
					break;
				case 10:
					value=getDoubleStr(vo.getHssreje());
					break;
				case 11:
					value=getDoubleStr(vo.getSrze());
					break;
				case 12:
					value=getDoubleStr(vo.getMssre());
					break;
				case 13:
					value=getDoubleStr(vo.getJbyanglaobxje());
					break;
				case 14:
					value=getDoubleStr(vo.getJbyiliaobxje());
					break;
				case 15:
					value=getDoubleStr(vo.getSybxje());
					break;
				case 16:
					value=getDoubleStr(vo.getZfgjjje());
					break;
				case 17:
					value=getDoubleStr(vo.getCcyzje());
					break;
				case 18:
					value=getDoubleStr(vo.getYxkcfye());
					break;
				case 19:
					value=getDoubleStr(vo.getSqnje());
					break;
				case 20:
					value=getDoubleStr(vo.getSqsyjkbxje());
					break;
				case 21:
					value=getDoubleStr(vo.getSqtzdkje());
					break;
				case 22:
					value=getDoubleStr(vo.getQtje());
					break;
				case 23:
					value=getDoubleStr(vo.getHjje());
					break;
				case 24:
					value=getDoubleStr(vo.getFdjcfye());
					break;
				case 25:
					value=getDoubleStr(vo.getZykcjze());
					break;
				case 26:
					if(StringUtils.isNotEmpty(vo.getFdfsdm())) {
						value=vo.getFdfsdm()+"_"+vo.getFdfsmc();
					}									
					break;		
				case 28:
					value=getDoubleStr(vo.getGzfdse());
					break;
				case 29:
					value=getDoubleStr(vo.getYingnssde());
					break;
				case 30:
					value=getDoubleStr(vo.getSl());
					break;
				case 31:
					value=getDoubleStr(vo.getSskcsje());
					break;
				case 32:
					value=getDoubleStr(vo.getYingnseje());
					break;
				case 33:
					value=getDoubleStr(vo.getPzjmje());
					break;
				case 34:
					value=getDoubleStr(vo.getYingkjse());
					break;
				case 35:
					value=getDoubleStr(vo.getYikjse());
					break;
				case 36:
					value=getDoubleStr(vo.getBqybtseje());
					break;
				case 38:
					value=getDoubleStr(vo.getYsbsrje());
					break;
				case 39:
					value=vo.getSqbz();
					break;
				case 40:
					// Only this layout shows getLxdh(), at model index 40.
					value=vo.getLxdh();
					break;
				default:
					break;
			}									
		}else {
			// Base layout; model indices 0, 2, 4, 7 to 9, 27 and 37 have no case and keep the
			// table's value.
			switch (table.convertColumnIndexToModel(column)) {
				case 1:
					value=vo.getSfmxsb()+(StringUtils.trimToEmpty(vo.getSfmxsb()).equals("0")?"_否":"_是");
					break;
				case 3:
					if(StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
						value=vo.getSfzmlbdm()+"_"+vo.getSfzmlbmc();
					}
					break;
				case 5:
					if(StringUtils.isNotEmpty(vo.getSdxmdm())) {
						value=vo.getSdxmdm()+"_"+vo.getSdxmmc();
					}
					break;
				case 6:
					if(StringUtils.isNotEmpty(vo.getSdxmzmdm())) {
						value=vo.getSdxmzmdm()+"_"+vo.getSdxmzmmc();
					}
					break;
				case 10:
					value=getDoubleStr(vo.getHssreje());
					break;
				case 11:
					value=getDoubleStr(vo.getSrze());
					break;
				case 12:
					value=getDoubleStr(vo.getMssre());
					break;
				case 13:
					value=getDoubleStr(vo.getJbyanglaobxje());
					break;
				case 14:
					value=getDoubleStr(vo.getJbyiliaobxje());
					break;
				case 15:
					value=getDoubleStr(vo.getSybxje());
					break;
				case 16:
					value=getDoubleStr(vo.getZfgjjje());
					break;
				case 17:
					value=getDoubleStr(vo.getCcyzje());
					break;
				case 18:
					value=getDoubleStr(vo.getYxkcfye());
					break;
				case 19:
					value=getDoubleStr(vo.getSqnje());
					break;
				case 20:
					value=getDoubleStr(vo.getSqsyjkbxje());
					break;
				case 21:
					value=getDoubleStr(vo.getSqtzdkje());
					break;
				case 22:
					value=getDoubleStr(vo.getQtje());
					break;
				case 23:
					value=getDoubleStr(vo.getHjje());
					break;
				case 24:
					value=getDoubleStr(vo.getFdjcfye());
					break;
				case 25:
					value=getDoubleStr(vo.getZykcjze());
					break;
				case 26:
					if(StringUtils.isNotEmpty(vo.getFdfsdm())) {
						value=vo.getFdfsdm()+"_"+vo.getFdfsmc();
					}																
					break;		
				case 28:
					value=getDoubleStr(vo.getGzfdse());
					break;
				case 29:
					value=getDoubleStr(vo.getYingnssde());
					break;
				case 30:
					value=getDoubleStr(vo.getSl());
					break;
				case 31:
					value=getDoubleStr(vo.getSskcsje());
					break;
				case 32:
					value=getDoubleStr(vo.getYingnseje());
					break;
				case 33:
					value=getDoubleStr(vo.getPzjmje());
					break;
				case 34:
					value=getDoubleStr(vo.getYingkjse());
					break;
				case 35:
					value=getDoubleStr(vo.getYikjse());
					break;
				case 36:
					value=getDoubleStr(vo.getBqybtseje());
					break;
				case 38:
					value=getDoubleStr(vo.getYsbsrje());
					break;
				case 39:
					value=vo.getSqbz();
					break;
				default:
					break;
			}
		}	

		// Compared against view indices: every column except the rightmost visible one gets its
		// text here. The rightmost is handled by the last block, so its HTML form is not
		// overwritten.
		if(column<table.getColumnCount()-1){
			renderPanel.setText(value==null?"":value.toString());
		}
		
		// The target is counted from the right: with 41 visible columns it is view column 2, and
		// with 56 it is view column 17, so adding or hiding columns moves it. The font switch only
		// applies when getBgry() is "1" and getZwxm() is non-blank; otherwise the default font
		// stays.
		if(column==table.getColumnCount()-39 && 
			StringUtils.isNotBlank(vo.getBgry()) && vo.getBgry().equals("1") &&
			StringUtils.isNotBlank(vo.getZwxm())){
			//雇员姓名如果含有生僻字则设置字体类型为微软，否则使用微软雅黑
			if(GrsdsSbmxValidateUtil.isChinese_spz(vo.getZwxm()))
				renderPanel.setFont(EtpUtil.getEtpfont("微软", Font.PLAIN, 12));
			else
				renderPanel.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 12));
		}
		
		// The rightmost view column shows getJsjg() instead of the cell value once it is longer
		// than five characters: "12345" keeps the value, while "123456" becomes
		// "<HTML>123456</HTML>". Length is checked before trimming, so " 1234 " qualifies and
		// shows "1234". The HTML prefix makes Swing render it as HTML, and TOP alignment keeps its
		// first line at the top of the row.
		if(column==table.getColumnCount()-1){
			if(StringUtils.isNotBlank(vo.getJsjg()) && vo.getJsjg().length()>5){
				renderPanel.setText("<HTML>"+StringUtils.trimToEmpty(vo.getJsjg())+"</HTML>");
				renderPanel.setVerticalAlignment(SwingConstants.TOP);
			}else{
				renderPanel.setText(value==null?"":value.toString());
			}
		}
		return renderPanel;
	}

	@Override
	public Object getCellEditorValue() {
		return null;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.dtm=(MyTableModel<?>) table.getModel();
		vo=(GSmxjsVO) dtm.getRowDataOnViewAt(row);
		this.row=row;
		editPanel = new JLabel();
		editPanel.setOpaque(true);	
		editPanel.setFont(UIUtil.getDefaultFont());
		editPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 15));
		editPanel.setBorder(new MatteBorder(0,0,1,0,new Color(243, 243, 243)));
		
		editPanel.setHorizontalAlignment(SwingConstants.CENTER);
		editPanel.setVerticalAlignment(SwingConstants.CENTER);
		editPanel.setBackground(new Color(192, 226, 247));
	    // Same three layouts and mappings as in getTableCellRendererComponent; keeping them
	    // identical keeps a cell's text unchanged when it switches from rendered to edited.
	    if(StringUtils.isNotBlank(vo.getBgry()) && vo.getBgry().equals("0")){
	    	switch (table.convertColumnIndexToModel(column)) {
				case 1:
					value=vo.getSfmxsb()+(StringUtils.trimToEmpty(vo.getSfmxsb()).equals("0")?"_否":"_是");
					break;
				case 4:
					if(StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
						value=vo.getSfzmlbdm()+"_"+vo.getSfzmlbmc();
					}
					break;
				case 6:
					if(StringUtils.isNotEmpty(vo.getGjdm())) {
						value=vo.getGjdm()+"_"+vo.getGjmc();
					}
					break;
				case 7:
					if(StringUtils.isNotEmpty(vo.getSfssxdgdm())) {
						value=vo.getSfssxdgdm()+("1".equals(vo.getSfssxdgdm())?"_是":"_否");
					}
					break;
				case 8:
					if(StringUtils.isNotEmpty(vo.getJnsfyjsdm())) {
						value=vo.getJnsfyjsdm()+("1".equals(vo.getJnsfyjsdm())?"_是":"_否");
					}
					break;
				case 9:
					if(StringUtils.isNotEmpty(vo.getZwdm())) {
						value=vo.getZwdm()+"_"+vo.getZwmc();
					}
					break;
				case 10:
					if(StringUtils.isNotEmpty(vo.getZhjzqkdm())) {
						value=vo.getZhjzqkdm()+"_"+vo.getZhjzqkmc();
					}
					break;
				case 14:
					if(StringUtils.isNotEmpty(vo.getSdxmdm())) {
						value=vo.getSdxmdm()+"_"+vo.getSdxmmc();
					}
					break;
				case 15:
					if(StringUtils.isNotEmpty(vo.getSdxmzmdm())) {
						value=vo.getSdxmzmdm()+"_"+vo.getSdxmzmmc();
					}
					break;
				case 19:
					value=getDoubleStr(vo.getJnhssreje());
					break;
				case 20:
					value=getDoubleStr(vo.getJwhssreje());
					break;
				case 21:
					value=getDoubleStr(vo.getHssreje());
					break;
				case 22:
					value=getDoubleStr(vo.getSrjnqyzf());
					break;
				case 23:
					value=getDoubleStr(vo.getSrjwqyzf());
					break;
				case 24:
					value=getDoubleStr(vo.getSrze());
					break;
				case 25:
					value=getDoubleStr(vo.getMssre());
					break;
				case 26:
					value=getDoubleStr(vo.getJbyanglaobxje());
					break;
				case 27:
					value=getDoubleStr(vo.getJbyiliaobxje());
					break;
				case 28:
					value=getDoubleStr(vo.getSybxje());
					break;
				case 29:
					value=getDoubleStr(vo.getZfgjjje());
					break;
				case 30:
					value=getDoubleStr(vo.getCcyzje());
					break;
				case 31:
					value=getDoubleStr(vo.getYxkcfye());
					break;
				case 32:
					value=getDoubleStr(vo.getSqnje());
					break;
				case 33:
					value=getDoubleStr(vo.getSqsyjkbxje());
					break;
				case 34:
					value=getDoubleStr(vo.getSqtzdkje());
					break;
				case 35:
					value=getDoubleStr(vo.getQtje());
					break;
				case 36:
					value=getDoubleStr(vo.getHjje());
					break;
				case 37:
					value=getDoubleStr(vo.getFdjcfye());
					break;
				case 38:
					value=getDoubleStr(vo.getZykcjze());
					break;
				case 39:
					if(StringUtils.isNotEmpty(vo.getFdfsdm())) {
						value=vo.getFdfsdm()+"_"+vo.getFdfsmc();
					}																										
					break;		
				case 40:
					value=getDoubleStr(vo.getGzfdbl());
					break;
				case 41:
					value=getDoubleStr(vo.getGzfdse());
					break;
				case 42:
					value=getDoubleStr(vo.getYgyingnse());
					break;
				case 43:
					value=getDoubleStr(vo.getYingnssde());
					break;
				case 44:
					value=getDoubleStr(vo.getSl());
					break;
				case 45:
					value=getDoubleStr(vo.getSskcsje());
					break;
				case 46:
					value=getDoubleStr(vo.getYingnseje());
					break;
				case 47:
					value=getDoubleStr(vo.getPzjmje());
					break;
				case 48:
					value=getDoubleStr(vo.getYingkjse());
					break;
				case 49:
					value=getDoubleStr(vo.getYikjse());
					break;
				case 50:
					value=getDoubleStr(vo.getBqybtseje());
					break;
				case 52:
					value=getDoubleStr(vo.getYsbjnqyzfje());
					break;
				case 53:
					value=getDoubleStr(vo.getYsbjwqyzfje());
					break;
				case 54:
					value=getDoubleStr(vo.getYsbsrje());
					break;
				case 55:
					value=vo.getSqbz();
					break;
				default:
					break;
			}	       
	    }else if(GrsdsCurrentUser.isLxdhbz()) {
			switch (table.convertColumnIndexToModel(column)) {
				case 1:
					value=vo.getSfmxsb()+(StringUtils.trimToEmpty(vo.getSfmxsb()).equals("0")?"_否":"_是");
					break;
				case 3:
					if(StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
						value=vo.getSfzmlbdm()+"_"+vo.getSfzmlbmc();
					}
					break;
				case 5:
					if(StringUtils.isNotEmpty(vo.getSdxmdm())) {
						value=vo.getSdxmdm()+"_"+vo.getSdxmmc();
					}
					break;
				case 6:
					if(StringUtils.isNotEmpty(vo.getSdxmzmdm())) {
						value=vo.getSdxmzmdm()+"_"+vo.getSdxmzmmc();
					}
					break;
				case 10:
					value=getDoubleStr(vo.getHssreje());
					break;
				case 11:
					value=getDoubleStr(vo.getSrze());
					break;
				case 12:
					value=getDoubleStr(vo.getMssre());
					break;
				case 13:
					value=getDoubleStr(vo.getJbyanglaobxje());
					break;
				case 14:
					value=getDoubleStr(vo.getJbyiliaobxje());
					break;
				case 15:
					value=getDoubleStr(vo.getSybxje());
					break;
				case 16:
					value=getDoubleStr(vo.getZfgjjje());
					break;
				case 17:
					value=getDoubleStr(vo.getCcyzje());
					break;
				case 18:
					value=getDoubleStr(vo.getYxkcfye());
					break;
				case 19:
					value=getDoubleStr(vo.getSqnje());
					break;
				case 20:
					value=getDoubleStr(vo.getSqsyjkbxje());
					break;
				case 21:
					value=getDoubleStr(vo.getSqtzdkje());
					break;
				case 22:
					value=getDoubleStr(vo.getQtje());
					break;
				case 23:
					value=getDoubleStr(vo.getHjje());
					break;
				case 24:
					value=getDoubleStr(vo.getFdjcfye());
					break;
				case 25:
					value=getDoubleStr(vo.getZykcjze());
					break;
				case 26:
					if(StringUtils.isNotEmpty(vo.getFdfsdm())) {
						value=vo.getFdfsdm()+"_"+vo.getFdfsmc();
					}									
					break;		
				case 28:
					value=getDoubleStr(vo.getGzfdse());
					break;
				case 29:
					value=getDoubleStr(vo.getYingnssde());
					break;
				case 30:
					value=getDoubleStr(vo.getSl());
					break;
				case 31:
					value=getDoubleStr(vo.getSskcsje());
					break;
				case 32:
					value=getDoubleStr(vo.getYingnseje());
					break;
				case 33:
					value=getDoubleStr(vo.getPzjmje());
					break;
				case 34:
					value=getDoubleStr(vo.getYingkjse());
					break;
				case 35:
					value=getDoubleStr(vo.getYikjse());
					break;
				case 36:
					value=getDoubleStr(vo.getBqybtseje());
					break;
				case 38:
					value=getDoubleStr(vo.getYsbsrje());
					break;
				case 39:
					value=vo.getSqbz();
					break;
				case 40:
					value=vo.getLxdh();
					break;
				default:
					break;
			}									
		}else {
	    	switch (table.convertColumnIndexToModel(column)) {
				case 1:
					value=vo.getSfmxsb()+(StringUtils.trimToEmpty(vo.getSfmxsb()).equals("0")?"_否":"_是");
					break;
				case 3:
					if(StringUtils.isNotEmpty(vo.getSfzmlbdm())) {
						value=vo.getSfzmlbdm()+"_"+vo.getSfzmlbmc();
					}
					break;
				case 5:
					if(StringUtils.isNotEmpty(vo.getSdxmdm())) {
						value=vo.getSdxmdm()+"_"+vo.getSdxmmc();
					}
					break;
				case 6:
					if(StringUtils.isNotEmpty(vo.getSdxmzmdm())) {
						value=vo.getSdxmzmdm()+"_"+vo.getSdxmzmmc();
					}
					break;
				case 10:
					value=getDoubleStr(vo.getHssreje());
					break;
				case 11:
					value=getDoubleStr(vo.getSrze());
					break;
				case 12:
					value=getDoubleStr(vo.getMssre());
					break;
				case 13:
					value=getDoubleStr(vo.getJbyanglaobxje());
					break;
				case 14:
					value=getDoubleStr(vo.getJbyiliaobxje());
					break;
				case 15:
					value=getDoubleStr(vo.getSybxje());
					break;
				case 16:
					value=getDoubleStr(vo.getZfgjjje());
					break;
				case 17:
					value=getDoubleStr(vo.getCcyzje());
					break;
				case 18:
					value=getDoubleStr(vo.getYxkcfye());
					break;
				case 19:
					value=getDoubleStr(vo.getSqnje());
					break;
				case 20:
					value=getDoubleStr(vo.getSqsyjkbxje());
					break;
				case 21:
					value=getDoubleStr(vo.getSqtzdkje());
					break;
				case 22:
					value=getDoubleStr(vo.getQtje());
					break;
				case 23:
					value=getDoubleStr(vo.getHjje());
					break;
				case 24:
					value=getDoubleStr(vo.getFdjcfye());
					break;
				case 25:
					value=getDoubleStr(vo.getZykcjze());
					break;
				case 26:
					if(StringUtils.isNotEmpty(vo.getFdfsdm())) {
						value=vo.getFdfsdm()+"_"+vo.getFdfsmc();
					}																
					break;		
				case 28:
					value=getDoubleStr(vo.getGzfdse());
					break;
				case 29:
					value=getDoubleStr(vo.getYingnssde());
					break;
				case 30:
					value=getDoubleStr(vo.getSl());
					break;
				case 31:
					value=getDoubleStr(vo.getSskcsje());
					break;
				case 32:
					value=getDoubleStr(vo.getYingnseje());
					break;
				case 33:
					value=getDoubleStr(vo.getPzjmje());
					break;
				case 34:
					value=getDoubleStr(vo.getYingkjse());
					break;
				case 35:
					value=getDoubleStr(vo.getYikjse());
					break;
				case 36:
					value=getDoubleStr(vo.getBqybtseje());
					break;
				case 38:
					value=getDoubleStr(vo.getYsbsrje());
					break;
				case 39:
					value=vo.getSqbz();
					break;
				default:
					break;
			}
	    }
	    
	    
		// Same text rule as the renderer: every column but the rightmost visible one gets its text
		// here, and the rightmost gets it below.
		if(column<table.getColumnCount()-1){
			editPanel.setText(value==null?"":value.toString());
		}
		
		// Same font choice as the renderer, on the column 39 places from the right.
		if(column==table.getColumnCount()-39 && 
			StringUtils.isNotBlank(vo.getBgry()) && vo.getBgry().equals("1") &&
			StringUtils.isNotBlank(vo.getZwxm())){
			//雇员姓名如果含有生僻字则设置字体类型为微软，否则使用微软雅黑
			if(GrsdsSbmxValidateUtil.isChinese_spz(vo.getZwxm()))
				editPanel.setFont(EtpUtil.getEtpfont("微软", Font.PLAIN, 12));
			else
				editPanel.setFont(EtpUtil.getEtpfont("微软雅黑", Font.PLAIN, 12));
		}
		
		// Same getJsjg() rule as the renderer, including the more-than-five-characters threshold
		// and TOP alignment.
		if(column==table.getColumnCount()-1){
			if(StringUtils.isNotBlank(vo.getJsjg()) && vo.getJsjg().length()>5){
				editPanel.setText("<HTML>"+StringUtils.trimToEmpty(vo.getJsjg())+"</HTML>");
				editPanel.setVerticalAlignment(SwingConstants.TOP);
			}else{
				editPanel.setText(value==null?"":value.toString());
			}
		}
		
		return editPanel;
	}
	
	/**
	 * 保留两位小数（四舍五入）
	 */
	private String getDoubleStr(double num){
		// new BigDecimal(double) keeps the exact binary value, so HALF_UP rounds that rather than
		// the decimal literal: 0.125 is exact and gives "0.13", but 1.005 is stored just below it
		// and gives "1.00". A NaN or infinite amount makes this constructor throw
		// NumberFormatException.
		BigDecimal bd=new BigDecimal(num);
		// The result always has exactly two decimals, so 7 gives "7.00"; toPlainString keeps it
		// free of exponent notation.
		return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// vo is null until the editor has opened a row, so a toggle before that is ignored.
		// Afterwards the state is written to the row most recently passed to
		// getTableCellEditorComponent, whichever row that is.
		if(vo!=null){
			vo.setSelected(checkBoxEditor.isSelected());
		}
	}
}
