/*
 * A help overlay that starts hidden. It draws the skin's helpinfo nine-patch over its bounds, then
 * a child group holding a button image and a centered OK label. A click on that group plays the
 * button sound and hides the panel again, and MenuScreen's help button calls show.
 */
package com.dordemex.pro.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.dordemex.engine.Audio;
import com.dordemex.engine.ToggleButton;
import com.dordemex.pro.comm.LevelStore;

public class HelpPanel extends Group {
    private final ClickListener closeListener;
    private final NinePatch background;
    private final Label okLabel;
    private final ToggleButton button;
    Group buttonGroup;
    private final MenuScreen menu;
    private final LevelStore settings;

    public HelpPanel(MenuScreen menu) {
        this.menu = menu;
        this.closeListener = createCloseListener();
        // Centers a 675-tall panel in the 800-tall view: (800 - 675) / 2 = 62.5 from the bottom.
        setBounds(0, (800 - 675) / 2f, 480, 675);
        Skin skin = menu.getAssets().getSkin();
        this.background = skin.getPatch("helpinfo");

        button = new ToggleButton(menu.getAssets().loadSounds().findRegion("btn_bg"));
        buttonGroup = new Group();
        okLabel = new Label("OK", skin.get("medium2", Label.LabelStyle.class));

        okLabel.setAlignment(Align.center, Align.center);

        hide();

        layout();

        settings = menu.getApp().getSaveData();
    }

    private ClickListener createCloseListener() {
        return new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                Actor listenerActor = event.getListenerActor();
                // closeListener is added only to buttonGroup, so a click on either the button or
                // the label reaches it with that group as the listener actor.
                if (listenerActor == buttonGroup) {
                    Audio.playSound(menu.getAssets().buttonSound);
                    hide();
                }

            }
        };
    }

    private void layout() {

        int xoffset = 275;

        // x = 275 - 135 = 140 with width 200 spans 140 to 340, centering the button in the
        // 480-wide panel.
        button.setBounds(xoffset - 135, 20, 200, 70);
        okLabel.setBounds(xoffset - 135, 20, 200, 70);


        this.buttonGroup.addActor(button);
        buttonGroup.addListener(closeListener);
        buttonGroup.addActor(okLabel);
        addActor(buttonGroup);

    }

    public void hide() {
        setVisible(false);
    }

    public void show() {
        setVisible(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        background.draw(batch, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
        // Resets the batch tint that the last child may have left, such as the grey of a pressed
        // ToggleButton.
        batch.setColor(1, 1, 1, 1);
    }

}
