/*
 * Lets the user choose a transition for one edit by clicking one of thirteen icon buttons, and
 * writes the choice straight into the EditInfo it was given. initialiseForm stores that EditInfo
 * and maps the name of its current transition to the matching button. Every transition button
 * handler calls selectButton, which records the chosen button in selectedButton and calls
 * selectTransition to put a new Transition of the matching kind into the EditInfo. The two colour
 * transitions can also open ColorDialog. initialiseForm must run before any button is clicked, and
 * the Close button only hides the dialog so the caller can read getTransition afterwards.
 */
package stools;

import javax.swing.JButton;

/**
 * Dialog to show the transitions available and allow selection of one of them
 */
public class SelectTransitionDialog extends javax.swing.JDialog {

    /**
     * The edit being worked on; selectTransition overwrites its transition and getTransition reads
     * it back, so initialiseForm has to set it before either of them runs.
     */
    private EditInfo editInfo;
    /**
     * The button last chosen, compared by object identity in selectButton and selectTransition; it
     * is null until the first pick or a call to setSelectedButton, and it has package visibility
     * so other classes in stools can read it directly.
     */
    JButton selectedButton;
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JButton circleWipe2Button;
    private javax.swing.JButton circleWipeButton;
    private javax.swing.JButton closeButton;
    private javax.swing.JButton cutButton;
    private JButton cutPanOutButton;
    private javax.swing.JButton diagonalWipe2Button;
    private javax.swing.JButton diagonalWipeButton;
    private javax.swing.JButton dissolveButton;
    private javax.swing.JButton fadeThruColourButton;
    private javax.swing.JButton horizontalSquishButton;
    private javax.swing.JButton horizontalWipeButton;
    private JButton panInCutButton;
    private javax.swing.JButton verticalSquishButton;
    private javax.swing.JButton verticalWipeButton;

    /**
     * Creates new form SelectTransitionDialog
     * @param parent
     * @param modal
     */
    public SelectTransitionDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Starting with no selection sends the first selectButton call down the branch that
        // replaces the transition without asking for a colour.
        selectedButton = null;
    }

    /**
     * The returned button is not marked selected and selectedButton is left untouched, so the
     * caller decides whether to pass it to setSelectedButton or selectButton.
     */
    public JButton initialiseForm(EditInfo eInfo) {
// Get transition name from EditInfo and return it converted to the relevent button
        editInfo = eInfo;
        JButton button;
        Transition transition = editInfo.getTransition();
        String name = transition.getName();
        // Upper-casing makes the match ignore case: "Circle Wipe Thru Colour" becomes "CIRCLE WIPE
        // THRU COLOUR" and maps to circleWipe2Button, while a name with no matching case falls to
        // default and gives null.
        switch (name.toUpperCase()) {
            case "CUT":
                button = cutButton;
                break;
            case "DISSOLVE":
                button = dissolveButton;
                break;
            case "FADE THRU COLOUR":
                button = fadeThruColourButton;
                break;
            case "HORIZONTAL WIPE":
                button = horizontalWipeButton;
                break;
            case "VERTICAL WIPE":
                button = verticalWipeButton;
                break;
            case "DIAGONAL WIPE":
                button = diagonalWipeButton;
                break;
            case "DIAGONAL WIPE 2":
                button = diagonalWipe2Button;
                break;
            case "CIRCLE WIPE":
                button = circleWipeButton;
                break;
            case "CIRCLE WIPE THRU COLOUR":
                button = circleWipe2Button;
                break;
            case "HORIZONTAL SQUISH 'N' STRETCH":
                button = horizontalSquishButton;
                break;
            case "VERTICAL SQUISH 'N' STRETCH":
                button = verticalSquishButton;
                break;
            case "CUT AND PAN OUT":
                button = cutPanOutButton;
                break;
            case "PAN IN AND CUT":
                button = panInCutButton;
                break;
            default:
                button = null;
                break;
        }
        // A null result means the current transition has no button in this dialog; selectButton
        // needs a non-null button when nothing is selected yet, because it calls setSelected on it
        // straight away.
        return button;
    }

    /**
     * Handles a click in three cases. With nothing chosen yet, the button becomes the selection
     * and the transition is replaced without the colour prompt. Clicking the chosen button again
     * either restores its selected state, if that was cleared, or rebuilds the transition with the
     * prompt. Clicking a different button clears the old button's selected state, moves the
     * selection and rebuilds the transition with the prompt.
     */
    public void selectButton(JButton button) {
        if (selectedButton == null) {

            setSelectedButton(button);
            selectedButton.setSelected(true);
            selectTransition(false);
        } else {
            // This is an identity check, so it only holds when the very same JButton object is
            // passed again.
            if (selectedButton == button) {

                // This branch only restores the selected state of the button and leaves the
                // transition in editInfo as it is.
                if (!selectedButton.isSelected()) {
                    selectedButton.setSelected(true);
                } else {
                    // Picking the already selected button again builds a fresh transition, which
                    // for the two colour kinds reopens the colour picker so the colour can be
                    // changed.
                    selectTransition(true);
                }
            } else {
                // The old button is cleared before the new one is set, so at most one button shows
                // as selected.
                selectedButton.setSelected(false);
                setSelectedButton(button);
                selectedButton.setSelected(true);
                selectTransition(true);
            }
        }
    }

    /**
     * Reads through editInfo instead of keeping a copy, so it returns whatever selectTransition
     * last stored, or the original transition if no button was chosen.
     */
    public Transition getTransition() {
        return editInfo.getTransition();
    }

    /**
     * Maps the selected button back to a transition by object identity and stores a newly built
     * instance in editInfo, so no settings of the previous transition object carry over.
     * showPickColor is false only on the first pick made through selectButton; the colour kinds
     * then keep the colour their new object starts with. A null selection, or a button not in this
     * chain, leaves editInfo unchanged.
     */
    private void selectTransition(boolean showPickColor) {

        if (selectedButton == cutButton) {
            editInfo.setTransition(new TransitionCut());
        } else if (selectedButton == dissolveButton) {
            editInfo.setTransition(new TransitionDissolve());
        } else if (selectedButton == fadeThruColourButton) {
            TransitionFadeThruColour tr = new TransitionFadeThruColour();
            // The transition is stored before the colour is asked for, and setColour then acts on
            // that same stored object, so the chosen colour reaches editInfo without a second
            // setTransition call.
            editInfo.setTransition(tr);
            if (showPickColor) {
                // The new object's own colour is offered as the starting choice, and whatever
                // pickColor returns becomes the transition's colour.
                tr.setColour(ColorDialog.pickColor(this, tr.getColour()));
            }
        } else if (selectedButton == horizontalWipeButton) {
            editInfo.setTransition(new TransitionHorizontalWipe());
        } else if (selectedButton == verticalWipeButton) {
            editInfo.setTransition(new TransitionVerticalWipe());
        } else if (selectedButton == diagonalWipeButton) {
            editInfo.setTransition(new TransitionDiagonalWipe());
        } else if (selectedButton == diagonalWipe2Button) {
            editInfo.setTransition(new TransitionDiagonalWipe2());
        } else if (selectedButton == circleWipeButton) {
            editInfo.setTransition(new TransitionCircleWipe());
        } else if (selectedButton == circleWipe2Button) {
            TransitionCircleWipeThruColour tr = new TransitionCircleWipeThruColour();
            // Same order as the fade case: the transition is stored first, then the colour is
            // optionally picked on the stored object.
            editInfo.setTransition(tr);
            if (showPickColor) {
                tr.setColour(ColorDialog.pickColor(this, tr.getColour()));
            }

        } else if (selectedButton == horizontalSquishButton) {
            editInfo.setTransition(new TransitionHorizontalSquishNStretch());
        } else if (selectedButton == verticalSquishButton) {
            editInfo.setTransition(new TransitionVerticalSquishNStretch());
        } else if (selectedButton == cutPanOutButton) {
            editInfo.setTransition(new TransitionCutAndPanOut());
        } else if (selectedButton == panInCutButton) {
            editInfo.setTransition(new TransitionPanInAndCut());
        }
    }

    /**
     * @return the selectedButton
     */
    public JButton getSelectedButton() {
        return selectedButton;
    }

    /**
     * @param selectedButton the selectedButton to set
     */
    public void setSelectedButton(JButton selectedButton) {
        // Only records the button: unlike selectButton, it neither marks the button selected nor
        // touches editInfo, so a caller can preset a selection that formWindowOpened replays when
        // the dialog opens.
        this.selectedButton = selectedButton;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any of them is configured, since both layouts below
        // refer to every button.
        bottomPanel = new javax.swing.JPanel();
        closeButton = new javax.swing.JButton();
        cutButton = new javax.swing.JButton();
        dissolveButton = new javax.swing.JButton();
        fadeThruColourButton = new javax.swing.JButton();
        horizontalWipeButton = new javax.swing.JButton();
        verticalWipeButton = new javax.swing.JButton();
        diagonalWipeButton = new javax.swing.JButton();
        diagonalWipe2Button = new javax.swing.JButton();
        circleWipeButton = new javax.swing.JButton();
        circleWipe2Button = new javax.swing.JButton();
        horizontalSquishButton = new javax.swing.JButton();
        verticalSquishButton = new javax.swing.JButton();
        cutPanOutButton = new javax.swing.JButton();
        panInCutButton = new javax.swing.JButton();

        // A close request from the window system does nothing, so the Close button is the way out,
        // and it hides the dialog instead of disposing it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Select a transition");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Decoration can only be changed before the dialog becomes displayable, and AWT accepts an
        // opacity below 1 only on an undecorated window, so this call has to stay ahead of
        // setOpacity.
        setUndecorated(true);
        // 0.8 makes the dialog 80 percent opaque, so whatever is behind it shows through slightly.
        setOpacity(0.8F);
        // windowOpened fires only the first time the dialog is shown, and that is when
        // formWindowOpened replays a preset selection.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        bottomPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        closeButton.setText("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        // A gap that can grow to Short.MAX_VALUE pushes the Close button to the right edge, and
        // the gap below it keeps the button at the top of the panel.
        bottomPanelLayout.setHorizontalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, bottomPanelLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(closeButton))
        );
        bottomPanelLayout.setVerticalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addComponent(closeButton)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Each transition button follows the same pattern: an icon loaded from the classpath under
        // /stools, a label, no rollover effect, and a handler that passes the button to
        // selectButton.
        cutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/cut.gif"))); // NOI18N
        cutButton.setText("Cut");
        // With default capability off, this button cannot become the root pane's default button,
        // so the Enter key cannot trigger it as the dialog's default action.
        cutButton.setDefaultCapable(false);
        cutButton.setRolloverEnabled(false);
        cutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cutButtonActionPerformed(evt);
            }
        });

        dissolveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/dissolve.gif"))); // NOI18N
        dissolveButton.setText("Dissolve");
        dissolveButton.setDefaultCapable(false);
        dissolveButton.setRolloverEnabled(false);
        dissolveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dissolveButtonActionPerformed(evt);
            }
        });

        fadeThruColourButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/fadeout.gif"))); // NOI18N
        fadeThruColourButton.setText("Fade thru Colour");
        fadeThruColourButton.setDefaultCapable(false);
        fadeThruColourButton.setRolloverEnabled(false);
        fadeThruColourButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fadeThruColourButtonActionPerformed(evt);
            }
        });

        horizontalWipeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/Horzwipe.gif"))); // NOI18N
        horizontalWipeButton.setText("Horizontal wipe");
        horizontalWipeButton.setDefaultCapable(false);
        horizontalWipeButton.setRolloverEnabled(false);
        horizontalWipeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                horizontalWipeButtonActionPerformed(evt);
            }
        });

        verticalWipeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/vertwipe.gif"))); // NOI18N
        verticalWipeButton.setText("Vertical wipe");
        verticalWipeButton.setDefaultCapable(false);
        verticalWipeButton.setRolloverEnabled(false);
        verticalWipeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                verticalWipeButtonActionPerformed(evt);
            }
        });

        diagonalWipeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/diagwipe.gif"))); // NOI18N
        diagonalWipeButton.setText("Diagonal wipe");
        diagonalWipeButton.setDefaultCapable(false);
        diagonalWipeButton.setRolloverEnabled(false);
        diagonalWipeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                diagonalWipeButtonActionPerformed(evt);
            }
        });

        diagonalWipe2Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/diagwipe2.gif"))); // NOI18N
        diagonalWipe2Button.setText("Diagonal wipe 2");
        diagonalWipe2Button.setDefaultCapable(false);
        diagonalWipe2Button.setRolloverEnabled(false);
        diagonalWipe2Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                diagonalWipe2ButtonActionPerformed(evt);
            }
        });

        circleWipeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/circwipe.gif"))); // NOI18N
        circleWipeButton.setText("Circle wipe");
        circleWipeButton.setDefaultCapable(false);
        circleWipeButton.setRolloverEnabled(false);
        circleWipeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                circleWipeButtonActionPerformed(evt);
            }
        });

        circleWipe2Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/circwipe2.gif"))); // NOI18N
        circleWipe2Button.setText("Circle wipe thru Colour");
        circleWipe2Button.setDefaultCapable(false);
        circleWipe2Button.setRolloverEnabled(false);
        circleWipe2Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                circleWipe2ButtonActionPerformed(evt);
            }
        });

        horizontalSquishButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/squish.gif"))); // NOI18N
        horizontalSquishButton.setText("Horizontal Squish 'n' Stretch");
        horizontalSquishButton.setDefaultCapable(false);
        horizontalSquishButton.setRolloverEnabled(false);
        horizontalSquishButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                horizontalSquishButtonActionPerformed(evt);
            }
        });

        verticalSquishButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/squish2.gif"))); // NOI18N
        verticalSquishButton.setText("Vertical Squish 'n' Stretch");
        verticalSquishButton.setDefaultCapable(false);
        verticalSquishButton.setRolloverEnabled(false);
        verticalSquishButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                verticalSquishButtonActionPerformed(evt);
            }
        });

        // The two pan buttons keep Swing's defaults for default capability and rollover, unlike
        // the transition buttons above.
        cutPanOutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/panout.gif"))); // NOI18N
        cutPanOutButton.setText("Cut and Pan out");
        cutPanOutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cutPanOutButtonActionPerformed(evt);
            }
        });

        panInCutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/stools/panin.gif"))); // NOI18N
        panInCutButton.setText("Pan in and Cut");
        panInCutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panInCutButtonActionPerformed(evt);
            }
        });

        // The content pane puts the buttons in rows: cut, dissolve and fade thru colour; the two
        // plain wipes; the two diagonal wipes; the two circle wipes; the two squish buttons; then
        // the two pan buttons, with the bottom panel spanning the full width beneath them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The trailing gap keeps the rows left-aligned as the dialog widens, and the squish and
        // circle rows have stretchable gaps between their two buttons, so the second button in
        // each of those rows moves right as space grows.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(horizontalSquishButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(verticalSquishButton))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(horizontalWipeButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(verticalWipeButton))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(cutButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dissolveButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fadeThruColourButton))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addComponent(circleWipeButton)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(circleWipe2Button))
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addComponent(diagonalWipeButton)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(diagonalWipe2Button)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(cutPanOutButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panInCutButton)))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // Only the gap above the pan row can grow vertically, so extra height opens up there,
        // while the bottom panel keeps its preferred height and sits flush against the bottom
        // edge.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cutButton)
                    .addComponent(dissolveButton)
                    .addComponent(fadeThruColourButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(horizontalWipeButton)
                    .addComponent(verticalWipeButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(diagonalWipeButton)
                    .addComponent(diagonalWipe2Button))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(circleWipeButton)
                    .addComponent(circleWipe2Button))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(horizontalSquishButton)
                    .addComponent(verticalSquishButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cutPanOutButton)
                    .addComponent(panInCutButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // pack sets the dialog's size from the preferred sizes worked out by the two layouts.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cutButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cutButtonActionPerformed
        // Each transition handler passes its own button field to selectButton, which picks the
        // transition from that object's identity; the event itself is not used.
        selectButton(cutButton);
    }//GEN-LAST:event_cutButtonActionPerformed

    private void dissolveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dissolveButtonActionPerformed
        selectButton(dissolveButton);
    }//GEN-LAST:event_dissolveButtonActionPerformed

    private void fadeThruColourButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fadeThruColourButtonActionPerformed
        selectButton(fadeThruColourButton);
    }//GEN-LAST:event_fadeThruColourButtonActionPerformed

    private void horizontalWipeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_horizontalWipeButtonActionPerformed
        selectButton(horizontalWipeButton);
    }//GEN-LAST:event_horizontalWipeButtonActionPerformed

    private void verticalWipeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_verticalWipeButtonActionPerformed
        selectButton(verticalWipeButton);
    }//GEN-LAST:event_verticalWipeButtonActionPerformed

    private void diagonalWipeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_diagonalWipeButtonActionPerformed
        selectButton(diagonalWipeButton);
    }//GEN-LAST:event_diagonalWipeButtonActionPerformed

    private void diagonalWipe2ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_diagonalWipe2ButtonActionPerformed
        selectButton(diagonalWipe2Button);
    }//GEN-LAST:event_diagonalWipe2ButtonActionPerformed

    private void circleWipeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_circleWipeButtonActionPerformed
        selectButton(circleWipeButton);
    }//GEN-LAST:event_circleWipeButtonActionPerformed

    private void circleWipe2ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_circleWipe2ButtonActionPerformed
        selectButton(circleWipe2Button);
    }//GEN-LAST:event_circleWipe2ButtonActionPerformed

    private void horizontalSquishButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_horizontalSquishButtonActionPerformed
        selectButton(horizontalSquishButton);
    }//GEN-LAST:event_horizontalSquishButtonActionPerformed

    private void verticalSquishButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_verticalSquishButtonActionPerformed
        selectButton(verticalSquishButton);
    }//GEN-LAST:event_verticalSquishButtonActionPerformed

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // Replays a selection preset with setSelectedButton when the dialog first opens. Because
        // selectedButton is the button being passed, selectButton takes its same-button branch: a
        // button whose selected state is off only gets it turned back on, while one already marked
        // selected gets a fresh transition and, for the colour kinds, the colour prompt.
        if (selectedButton != null) {
            selectButton(selectedButton);
        }
    }//GEN-LAST:event_formWindowOpened

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        // Hiding keeps the dialog, its selection and editInfo intact, so the dialog can be shown
        // again or queried with getTransition; for a modal dialog this also lets the blocked
        // setVisible(true) call return.
        setVisible(false);
    }//GEN-LAST:event_closeButtonActionPerformed

    private void cutPanOutButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cutPanOutButtonActionPerformed
        selectButton(cutPanOutButton);
    }//GEN-LAST:event_cutPanOutButtonActionPerformed

    private void panInCutButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panInCutButtonActionPerformed
        selectButton(panInCutButton);
    }//GEN-LAST:event_panInCutButtonActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Nimbus is used when it is installed; if it is not, the loop ends without a change
            // and the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Any failure to switch the look and feel is only logged, and the dialog still opens
            // with the current look and feel.
            java.util.logging.Logger.getLogger(SelectTransitionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SelectTransitionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SelectTransitionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SelectTransitionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The standalone launch uses a new JFrame that is never shown as the owner, and it
                // never calls initialiseForm, so editInfo is null here.
                SelectTransitionDialog dialog = new SelectTransitionDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // The close request is otherwise ignored because of DO_NOTHING_ON_CLOSE,
                        // so this exit is what ends the standalone run when the window is closed.
                        System.exit(0);
                    }
                });
                // Because the dialog is modal, this call blocks until the dialog is hidden.
                dialog.setVisible(true);
            }
        });
    }

}
