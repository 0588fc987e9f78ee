/*
 * Builds the Swing settings panel for an action that shows a system tray icon, and converts
 * between its widgets and a ShowTrayIconParameters set. The constructor lays out three
 * label-and-control rows: an icon chooser, a message-format chooser with a free-text field, and a
 * workflow-control check box. getUIParameters reads the widgets into parameters, and
 * setUIParameters does the reverse by mapping each message-type constant back to its combo entry.
 * The free-text field is visible only while the "other" format is selected; the item listener and
 * both setup paths keep it in step.
 */
package com.lornelin.actions.packs.systemTray;

import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionUI;
import com.lornelin.lib.actions.tools.swing.JVTextField;
import com.lornelin.lib.images.ImageUtilities;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class ShowTrayIconUI extends AbstractActionUI {
  private static final long serialVersionUID = 4413851658839991980L;

  private static final String txtIcon = Messages.getString("ShowTrayIconUI.icon"); //$NON-NLS-1$
  private static final String txtMessage = Messages.getString("ShowTrayIconUI.message"); //$NON-NLS-1$
  private static final String txtControlWorkflow = Messages.getString("ShowTrayIconUI.workflowControl"); //$NON-NLS-1$

  private static final String txtFileNameFormat = Messages.getString("ShowTrayIconUI.message.fileName"); //$NON-NLS-1$
  private static final String txtCurrentActionFormat = Messages.getString("ShowTrayIconUI.message.currentAction"); //$NON-NLS-1$
  private static final String txtPercentFormat = Messages.getString("ShowTrayIconUI.message.percent"); //$NON-NLS-1$
  private static final String txtStepFormat = Messages.getString("ShowTrayIconUI.message.step"); //$NON-NLS-1$
  private static final String txtOtherFormat = Messages.getString("ShowTrayIconUI.message.other"); //$NON-NLS-1$
  
  private static final String txtDefaultOtherFormat = Messages.getString("ShowTrayIconUI.message.other.default"); //$NON-NLS-1$

  /**
   * Entries are matched against the chosen item with equals on the localized text, so if two
   * message keys resolved to the same text, the first matching branch in getUIParameters would
   * win. Index 0 is the initial selection.
   */
  public static final String FORMATS_LIST[] = {txtFileNameFormat, txtCurrentActionFormat, txtPercentFormat, txtStepFormat, txtOtherFormat};
  
  /**
   * setUIParameters selects an icon by equality against these entries.
   */
  private static final Object[] ICONS_LIST = {ShowTrayIconParameters.APP_ICON, ShowTrayIconParameters.SCRIPT_ICON, ShowTrayIconParameters.GEAR_ICON, ShowTrayIconParameters.ACTION_ICON};

  private final JLabel iconLabel;
  private final JComboBox iconComboBox;
  private final JLabel messageLabel;
  private final JComboBox messageComboBox;
  private final JVTextField messageTextField;
  private final JCheckBox controlWorkflowCheckBox;

  public ShowTrayIconUI(AbstractAction parent) {
    super(parent);
    this.getContentPane().setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    // Controls stretch horizontally within their cells, with 2-pixel insets on every side.
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(2,  2, 2 ,2);

    iconLabel = new JLabel(txtIcon);
    iconLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    iconComboBox = new JComboBox(ICONS_LIST);
    iconComboBox.setRenderer(new IconComboBox_Renderer());
    iconComboBox.setSelectedItem(ShowTrayIconParameters.APP_ICON);
    JPanel iconComboBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
    iconComboBoxPanel.add(iconComboBox);
    
    // In each row the label sits in column 1 with weightx 0 and the control in column 2 with
    // weightx 1, so any extra width goes to the control.
    c.gridy = GridBagConstraints.RELATIVE;
    c.weighty = 1.0;
    c.gridx = 1;
    c.gridwidth = 1;
    c.weightx = 0.0;
    this.getContentPane().add(iconLabel, c);
    c.gridx = 2;
    c.weightx = 1.0;
    this.getContentPane().add(iconComboBoxPanel, c);

    messageLabel = new JLabel(txtMessage);
    messageLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    
    messageTextField = new JVTextField();
    // Preset text, so that choosing the "other" format first shows a starter message instead of an
    // empty field.
    messageTextField.setText(txtDefaultOtherFormat);
    messageComboBox = new JComboBox(FORMATS_LIST);
    messageComboBox.addItemListener(new MessageComboBox_ItemListener());
    messageComboBox.setSelectedItem(FORMATS_LIST[0]);
    messageTextField.setColumns(20);
    // Visibility is set directly because re-selecting the first entry, which the combo box already
    // selected on construction, fires no item event. With entry 0 selected, the field starts
    // hidden.
    messageTextField.setVisible(messageComboBox.getSelectedItem().equals(txtOtherFormat));
    JPanel messageComboBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 0));
    messageComboBoxPanel.add(messageComboBox);
    messageComboBoxPanel.add(messageTextField);
    
    c.gridy = GridBagConstraints.RELATIVE;
    c.weighty = 1.0;
    c.gridx = 1;
    c.gridwidth = 1;
    c.weightx = 0.0;
    this.getContentPane().add(messageLabel, c);
    c.gridx = 2;
    c.weightx = 1.0;
    this.getContentPane().add(messageComboBoxPanel, c);
    
    controlWorkflowCheckBox = new JCheckBox(txtControlWorkflow, false);
    
    c.gridy = GridBagConstraints.RELATIVE;
    c.weighty = 1.0;
    c.gridx = 1;
    c.gridwidth = 1;
    c.weightx = 0.0;
    // An empty panel fills column 1, so the check box lines up with the controls in column 2.
    this.getContentPane().add(new JPanel(), c);
    c.gridx = 2;
    c.weightx = 1.0;
    this.getContentPane().add(controlWorkflowCheckBox, c);
  }

  /**
   * Builds a fresh parameter set on each call. The chosen format text is mapped to a message-type
   * constant, falling back to FREE_TYPE when no earlier text matches. The text-field contents are
   * always passed to setMessage, whatever the type.
   */
  protected Parameters getUIParameters() {
    
    ShowTrayIconParameters parameters = new ShowTrayIconParameters();
    
    // The cast throws ClassCastException if the selected entry is not an ImageIcon.
    parameters.setParameter(ShowTrayIconParameters.ICON, (ImageIcon)iconComboBox.getSelectedItem());
    parameters.setParameter(ShowTrayIconParameters.WORKFLOW_CONTROL, controlWorkflowCheckBox.isSelected());
    int messageType = ShowTrayIconParameters.FREE_TYPE;
    if(messageComboBox.getSelectedItem().equals(txtFileNameFormat)) {
      messageType = ShowTrayIconParameters.FILE_NAME_TYPE;
    } else if(messageComboBox.getSelectedItem().equals(txtCurrentActionFormat)) {
      messageType = ShowTrayIconParameters.CURRENT_ACTION_TYPE;
    } else if(messageComboBox.getSelectedItem().equals(txtPercentFormat)) {
      messageType = ShowTrayIconParameters.NONE_TYPE;
    } else if(messageComboBox.getSelectedItem().equals(txtStepFormat)) {
      messageType = ShowTrayIconParameters.STEP_TYPE;
    }
    ShowTrayIconParameters.setMessage(parameters, messageType, messageTextField.getText());
    // Copies the text field's own properties into the set under the MESSAGE prefix;
    // setUIParameters strips that prefix when restoring them.
    PropertiesUtilities.addAll(parameters, messageTextField.getProperties(), ShowTrayIconParameters.MESSAGE);
    
    return parameters;
  }

  protected void setUIParameters(Parameters parameters) throws InvalidParametersException {
    
    ShowTrayIconParameters tiParameters = new ShowTrayIconParameters(parameters);
    
    // A non-editable JComboBox ignores a value that is not among its entries, so an unmatched icon
    // leaves the previous selection in place.
    iconComboBox.setSelectedItem(tiParameters.getImageIconParameter(ShowTrayIconParameters.ICON));
    controlWorkflowCheckBox.setSelected(tiParameters.getBooleanParameter(ShowTrayIconParameters.WORKFLOW_CONTROL));
    messageTextField.setProperties(PropertiesUtilities.removePrefix(tiParameters, ShowTrayIconParameters.MESSAGE));
    int messageType = tiParameters.getIntParameter(ShowTrayIconParameters.MESSAGE_TYPE);
    switch(messageType) {
      case ShowTrayIconParameters.FILE_NAME_TYPE:
        messageComboBox.setSelectedItem(txtFileNameFormat);
        break;
      case ShowTrayIconParameters.CURRENT_ACTION_TYPE:
        messageComboBox.setSelectedItem(txtCurrentActionFormat);
        break;
      case ShowTrayIconParameters.NONE_TYPE:
        messageComboBox.setSelectedItem(txtPercentFormat);
        break;
      case ShowTrayIconParameters.STEP_TYPE:
        messageComboBox.setSelectedItem(txtStepFormat);
        break;
      case ShowTrayIconParameters.FREE_TYPE:
        messageComboBox.setSelectedItem(txtOtherFormat);
        break;
      // Unknown type numbers are shown as "other", so the stored text stays editable.
      default://Default fall back to Other as silent default
        messageComboBox.setSelectedItem(txtOtherFormat);
        break;
    }
    // Recomputed here because setSelectedItem on the entry that is already selected fires no
    // event. Validating afterwards re-lays out the panel for the changed visibility.
    messageTextField.setVisible(messageComboBox.getSelectedItem().equals(txtOtherFormat));
    this.getContentPane().validate();
  }

  /**
   * Disabling a Swing container does not disable its children, so each control is switched on or
   * off here as well.
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    iconLabel.setEnabled(enabled);
    iconComboBox.setEnabled(enabled);
    messageLabel.setEnabled(enabled);
    messageComboBox.setEnabled(enabled);
    messageTextField.setEnabled(enabled);
    controlWorkflowCheckBox.setEnabled(enabled);
  }

  /**
   * Shrinks every ImageIcon entry to 16 pixels before the standard renderer draws it, in both the
   * list and the closed box; other values pass through unchanged.
   */
  private class IconComboBox_Renderer extends BasicComboBoxRenderer {
    
    private static final long serialVersionUID = 6503267543454820128L;

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
        int index, boolean isSelected, boolean cellHasFocus) {
      Object nValue = value;
      if(value instanceof ImageIcon)
        nValue = ImageUtilities.resize((ImageIcon)value, 16);
      return super.getListCellRendererComponent(list, nValue, index, isSelected, cellHasFocus);
    }
  }

  private class MessageComboBox_ItemListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      // Each selection change fires a DESELECTED event for the old item and a SELECTED event for
      // the new one. Reacting only to SELECTED updates the visibility once, based on the new item.
      if(e.getStateChange()==ItemEvent.SELECTED) {
        messageTextField.setVisible(e.getItem().equals(txtOtherFormat));
        // Re-lays out the panel so that showing or hiding the field takes effect.
        getContentPane().validate();
      }
    }
  }
}
