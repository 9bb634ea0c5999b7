/*
 * Draws the game's heads-up display as text onto a libGDX SpriteBatch, reading every shown value
 * from the static state of GameState2 and GameState2.game, and taking fonts, font size and screen
 * size from GameScreen2. drawHud runs in a fixed order: a header row with score and frame rate, an
 * optional debug block and mode panel when showDebug is 1, a mission briefing when the mission
 * panel is visible, timed messages, an end-of-mission banner, then counters clamped at zero and
 * the fuel and health labels. Because libGDX font drawing goes through the batch, drawHud belongs
 * between the batch's begin and end calls. It also counts down message timers in game state, so
 * each call is one tick and calling it more than once per frame speeds those timers up.
 */
package mesh;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class HudRenderer {
    /**
     * Display flags: only the value 1 turns on the debug block (showDebug) and the error readout
     * inside it (showErrors); any other value hides them.
     */
    int showErrors = 0;
    int showDebug = 0;
    private int frame = 0;
    /**
     * Length used to allocate the three arrays in the constructor; changing it later does not
     * resize them.
     */
    int size = 30;
    Vec3[] primaryBuffer;
    Vec3[] secondaryBuffer;
    int[] counters;
    /**
     * Fills every slot of both Vec3 arrays with a new instance, so no slot is null after
     * construction; the counter loop repeats the zero that Java already gives new int arrays.
     */
    HudRenderer() {
        primaryBuffer = new Vec3[ size ];
        secondaryBuffer = new Vec3[ size ];
        counters = new int[ size ];
	    for ( int i = 0; i < size; ++i ) {
            primaryBuffer[ i ] = new Vec3();
            secondaryBuffer[ i ] = new Vec3();
            counters[ i ] = 0;
        }
    }
    /**
     * Sets frame back to zero; drawHud does not read frame.
     */
    public void resetFrame() {
        frame = 0;
    }
    /**
     * Each text call places the string's baseline at the given x and y, where y grows upward in
     * libGDX screen space, so rows further down the screen are reached by subtracting from hudY.
     */
    public void drawHud( SpriteBatch canvas ) {
        // Font index 0 draws most of the HUD; font index 1 draws the offset row in the debug
        // block, the mission briefing and the fuel and health labels.
        BitmapFont font = GameScreen2.fontFor( 0 );
        BitmapFont mediumFont = GameScreen2.fontFor( 1 );
        // Row spacing for the debug panels, scaled from the large font size so that rows do not
        // overlap at any font size; for example a largeFontSize of 10 gives rows 39 units apart.
        float lineHeight = GameScreen2.largeFontSize * 3.9f;
        // setColor changes the font object itself, so each color stays in effect for every later
        // draw with that font until it is set again.
        font.setColor( 0.8f, 0.5f, 0.4f , 1.0f );
        // Local copy of the header row height from game state; the decrements below move only this
        // copy and never write back to GameState2.game.
        float hudY = GameState2.game.hudY;
        font.draw( canvas, "Score " + GameState2.level, GameScreen2.screenWidth * 0.55f, hudY );
        font.setColor( 0.9f, 0.7f, 0.5f , 1.0f );
        // The frame rate is turned into a string by concatenation with an empty string, and is
        // drawn at 75% of screen width on the header row.
        font.draw( canvas, "" + GameState2.getFps(), GameScreen2.screenWidth * 0.75f, hudY );
        font.draw( canvas, "Version 19", GameScreen2.screenWidth * 0.65f, hudY );
        // The debug block adds two rows under the header, 20 units apart: light and check counts
        // with the optional error mode, and then the world x and y offsets.
        if ( showDebug == 1 ) {
            float scoreX = GameScreen2.screenWidth * 0.45f;
            hudY -= 20f;
            font.draw( canvas, "lights " + GameState2.game.lightCount, scoreX, hudY );
            font.draw( canvas, "checks " + GameState2.game.checkCount, 90f + scoreX, hudY );
            if ( showErrors == 1 ) {
                // Drawn 250 units right of the light count on the same row, and only when both
                // showDebug and showErrors are 1.
                font.draw( canvas, "Error " + GameScreen.mode, 250f + scoreX, hudY );
            }
            hudY -= 20f;
            // The x offset is red when it is positive and blue when it is zero or negative; the
            // row label is drawn in whichever color is chosen.
            if ( GameState2.game.xOffset > 0.0f ) {
                mediumFont.setColor( 0.8f, 0.2f, 0.0f , 1.0f );
            } else {
                mediumFont.setColor( 0.3f, 0.6f, 0.9f , 1.0f );
            }
            mediumFont.draw( canvas, "X Offset -" + GameState2.game.xOffset, scoreX, hudY );
            // The y offset follows the same color rule, and it gets a leading minus sign only when
            // it is positive; zero and negative values are printed unchanged.
            if ( GameState2.game.yOffset > 0.0f ) {
                mediumFont.setColor( 0.8f, 0.2f, 0.0f , 1.0f );
                mediumFont.draw( canvas, "-" + GameState2.game.yOffset, 220f + scoreX, hudY );
            } else {
                mediumFont.setColor( 0.3f, 0.6f, 0.9f , 1.0f );
                mediumFont.draw( canvas, "" + GameState2.game.yOffset, 220f + scoreX, hudY );
            }
        }
        // Right-hand column at 70% of screen width, used by the ambient readout in panel 1 and by
        // the second column of panel 8; the mission panel sets hudX again before using it.
        float hudX = GameScreen2.screenWidth * 0.7f;
        if ( showDebug == 1 ) {
            font.setColor( 1.0f, 0.5f, 0.0f , 1.0f );
            float debugX = GameScreen2.screenWidth * 0.08f;
            float titleY = GameScreen2.screenHeight * 0.86f;
            // The frame index selects one debug panel from 0 to 8, and any other index draws only
            // the debug block above. Each panel draws its title at 86% of screen height, and most
            // panels reset hudY from screen height, so the two 20-unit shifts above do not affect
            // their rows.
            switch ( GameState2.getFrameIndex() ) {
                case 0:
                    font.draw( canvas, " DEBUG_MODE_NONE ", debugX, titleY );
                    break;
                case 1: {
                    font.draw( canvas, " DEBUG_MODE_BTNS ", debugX, titleY );
                    hudY = GameScreen2.screenHeight * 0.79f;
                    // Four key-hint rows go downward one lineHeight apart starting at 79% of
                    // screen height; the ambient values are drawn on the same row as the last
                    // hint, but in the right-hand column.
                    font.draw( canvas, "B set current, closest on", debugX, hudY );
                    hudY -= lineHeight;
                    font.draw( canvas, "W dec inc closest idx", debugX, hudY );
                    hudY -= lineHeight;
                    font.draw( canvas, "G dec inc closest Z", debugX, hudY );
                    hudY -= lineHeight;
                    font.draw( canvas, "R dec inc closest X", debugX, hudY );
                    String wValue = "Violet: ambient rgb ";
                    // Each ambient component is formatted with "%2.2f", meaning at least two
                    // characters wide with two decimals, so 0.5 prints as 0.50.
                    wValue += String.format( " %2.2f", GameState2.game.ambient.x );
                    wValue += String.format( " %2.2f", GameState2.game.ambient.y );
                    wValue += String.format( " %2.2f", GameState2.game.ambient.z );
                    font.draw( canvas, wValue, hudX, hudY );
                    hudY -= lineHeight;
                    // A closestIndex of -1 means there is no closest object, and in that case a
                    // fixed text replaces the index and position readout.
                    if ( GameState2.game.closestIndex != -1 ) {
                        wValue = "closest X Y Z  " + String.format( "%d  ", GameState2.game.closestIndex )
                                + String.format( "%2.3f  ", GameState2.game.closestPos.x )
                                + String.format( "%2.3f  ", GameState2.game.closestPos.y )
                                + String.format( "%2.3f  ", GameState2.game.closestPos.z );
                    } else {
                        wValue = "closest neg 1 ";
                    }
                    font.draw( canvas, wValue, debugX, hudY );
                    // Tighter spacing of 1.4 times the large font size for the last two rows; the
                    // final row is placed at hudY minus smallLine without changing hudY.
                    float smallLine = GameScreen2.largeFontSize * 1.4f;
                    hudY -= smallLine;
                    font.draw( canvas, "crnt Obj" + String.format( "%d ", GameState2.game.currentIndex )
                            + String.format( " x %2.3f ", GameState2.game.currentPos.x )
                            + String.format( " z %2.3f ", GameState2.game.currentPos.z )
                            + String.format( " closest %d ", GameState2.game.closestIndex ), debugX, hudY );
                    font.draw( canvas, "worldXOffset "
                            + String.format( "%2.3f  ", GameState2.game.xOffset )
                            + String.format( "%2.3f  ", GameState2.game.yOffset ), debugX, hudY - smallLine );
                    break;
                }
                case 2:
                    font.draw( canvas, "DEBUG_MODE_CAMERA ", debugX, titleY );
                    // The camera panel starts two rows below the usual 79% top line, so its two
                    // values sit lower than the rows of the other panels.
                    hudY = ( GameScreen2.screenHeight * 0.79f ) - lineHeight - lineHeight;
                    font.draw( canvas, "CamYPosAbove  " + String.format( "%2.2f  ", GameState2.offset ), debugX, hudY );
                    hudY -= lineHeight;
                    font.draw( canvas, "CamTargYPosInit  " + String.format( "%2.2f  ", GameState2.baseDistance ), debugX, hudY );
                    break;
                case 3:
                    font.draw( canvas, " DEBUG_MODE_LIGHT ", debugX, titleY );
                    // The three ambient rows are drawn top to bottom in the order blue, green,
                    // red, starting one row below the 79% line.
                    hudY = ( GameScreen2.screenHeight * 0.79f ) - lineHeight;
                    font.draw( canvas, "Amb B -- ++   " + String.format( "%2.2f  ", GameState2.game.ambientB ), debugX, hudY );
                    hudY -= lineHeight;
                    font.draw( canvas, "Amb G -- ++   " + String.format( "%2.2f  ", GameState2.game.ambientG ), debugX, hudY );
                    hudY -= lineHeight;
                    font.draw( canvas, "Amb R -- ++   " + String.format( "%2.2f  ", GameState2.game.ambientR ), debugX, hudY );
                    break;
                case 4:
                    font.draw( canvas, " DEBUG_MODE_BEZIER ", debugX, titleY );
                    break;
                case 5: {
                    font.draw( canvas, " DEBUG_MODE_VERTS ", debugX, titleY );
                    hudY = ( GameScreen2.screenHeight * 0.79f ) - lineHeight;
                    font.draw( canvas, "# Verts Texture Idx norms Cols", debugX, hudY );
                    // Rows in this panel are only 0.3 of lineHeight apart; with a lineHeight of 39
                    // that is 11.7 units.
                    float smallStep = lineHeight * 0.3f;
                    hudY -= smallStep;
                    String jValue = "";
                    // Raw counts are divided by their per-element component counts before
                    // printing: vertices and normals by 3, texture coordinates by 2, colors by 4,
                    // and indices are printed undivided. For example a vertCount of 300 prints as
                    // 100, and integer division drops any remainder.
                    font.draw( canvas, jValue + String.format( "%d %d %d %d %d ", GameState2.game.vertCount / 3, GameState2.game.texCount / 2, GameState2.game.indexCount, GameState2.game.normalCount / 3, GameState2.game.colorCount / 4 ), debugX, hudY );
                    hudY -= smallStep;
                    font.draw( canvas, "Highest count", debugX, hudY );
                    hudY -= smallStep;
                    // Same divisions as the row above, applied to the saved counts.
                    font.draw( canvas, jValue + String.format( "%d %d %d %d %d ", GameState2.game.savedVertCount / 3, GameState2.game.savedTexCount / 2, GameState2.game.savedIndexCount, GameState2.game.savedNormalCount / 3, GameState2.game.savedColorCount / 4 ), debugX, hudY );
                    hudY -= smallStep;
                    font.draw( canvas, "terrain saved", debugX, hudY );
                    hudY -= smallStep;
                    // Same divisions again, applied to the max fields of game state.
                    font.draw( canvas, jValue + String.format( "%d %d %d %d %d ", GameState2.game.maxVerts / 3, GameState2.game.maxTexs / 2, GameState2.game.maxIndices, GameState2.game.maxNormals / 3, GameState2.game.maxColors / 4 ), debugX, hudY );
                    hudY -= smallStep;
                    font.draw( canvas, "MAX_VERTS, TXT, IDX, NORMS, COLS", debugX, hudY );
                    hudY -= smallStep;
                    // These five numbers are fixed literals printed under the heading above and
                    // are not read from any state.
                    font.draw( canvas, jValue + String.format( "%d %d %d %d %d", 80000, 84000, 96000, 80000, 8000 ), debugX, hudY );
                    break;
                }
                case 6:
                    font.draw( canvas, " DEBUG_MODE_SHADER ", debugX, titleY );
                    hudY = GameScreen2.screenHeight * 0.79f;
                    // Shows GameState2 statics that the key hints on each row refer to, each with
                    // two decimals; rows step down one lineHeight from the 79% line.
                    font.draw( canvas, String.format( " -- ++  --Dist ++Dist %2.2f", GameState2.turnLimit ), debugX, hudY );
                    hudY -= lineHeight;
                    font.draw( canvas, String.format( "--B ++B %2.2f  --Z ++Z %2.2f", GameState2.brakeRate, GameState2.pitchLimit ), debugX, hudY );
                    hudY -= lineHeight;
                    font.draw( canvas, String.format( "--G ++G %2.2f  --Y ++Y %2.2f", GameState2.speedMultiplier, GameState2.glide ), debugX, hudY );
                    hudY -= lineHeight;
                    font.draw( canvas, String.format( "--R ++R %2.2f  --X ++X %2.2f", GameState2.boost, GameState2.minSpeed ), debugX, hudY );
                    break;
                case 7: {
                    font.draw( canvas, " DEBUG_MODE_GAME_TWEAKS ", debugX, titleY );
                    hudY = GameScreen2.screenHeight * 0.79f;
                    // groundIndex is used to index objects directly, so it must be a valid index
                    // into that array when this panel is shown, or the draw throws.
                    int ground = GameState2.game.groundIndex;
                    font.draw( canvas, String.format( " ++GND %d ++SKY %d", GameState2.game.groundSteps, GameState2.game.skySteps ), debugX, hudY );
                    hudY -= lineHeight;
                    // Ground tint and sky tint are printed side by side, with the z, y and x
                    // components on the B, G and R rows from top to bottom.
                    font.draw( canvas, String.format( "GND B -- ++ %2.2f, SKY B -- ++ %2.2f", GameState2.game.objects[ ground ].tint.z, GameState2.game.sky.tint.z ), debugX, hudY );
                    hudY -= lineHeight;
                    font.draw( canvas, String.format( "GND G -- ++ %2.2f, SKY G -- ++ %2.2f", GameState2.game.objects[ ground ].tint.y, GameState2.game.sky.tint.y ), debugX, hudY );
                    hudY -= lineHeight;
                    font.draw( canvas, String.format( "GND R -- ++ %2.2f, SKY R -- ++ %2.2f", GameState2.game.objects[ ground ].tint.x, GameState2.game.sky.tint.x ), debugX, hudY );
                    break;
                }
                case 8:
                    font.draw( canvas, " DEBUG_MODE_OBJ_CREATION ", debugX, titleY );
                    hudY = GameScreen2.screenHeight * 0.79f;
                    // Panel 8 draws rows only when an object is selected (selectedIndex is not
                    // -1); otherwise it shows just its title.
                    if ( GameState2.game.selectedIndex != -1 ) {
                        font.draw( canvas, String.format( " RtPause, set yang 180 %2.2f  ", GameState2.game.objects[ GameState2.game.selectedIndex ].yAngle ), debugX, hudY );
                        hudY -= lineHeight;
                        // The left column shows the selected object's position z, y and x on
                        // successive rows, and the right column at hudX shows zAngle, height and
                        // depth on those same rows.
                        font.draw( canvas, String.format( "--zpos ++pos %2.2f  ", GameState2.game.objects[ GameState2.game.selectedIndex ].position.z ), debugX, hudY );
                        font.draw( canvas, String.format( "--zang ++zang %2.2f  ", GameState2.game.objects[ GameState2.game.selectedIndex ].zAngle ), hudX, hudY );
                        hudY -= lineHeight;
                        font.draw( canvas, String.format( "--zpos ++pos %2.2f  ", GameState2.game.objects[ GameState2.game.selectedIndex ].position.y ), debugX, hudY );
                        font.draw( canvas, String.format( "--hgt ++hgt%2.2f  ", GameState2.game.objects[ GameState2.game.selectedIndex ].height ), hudX, hudY );
                        hudY -= lineHeight;
                        font.draw( canvas, String.format( "--zpos ++pos %2.2f  ", GameState2.game.objects[ GameState2.game.selectedIndex ].position.x ), debugX, hudY );
                        font.draw( canvas, String.format( "--wd dpth  ++wd dpth %2.2f ", GameState2.game.objects[ GameState2.game.selectedIndex ].depth ), hudX, hudY );
                    }
                    break;
                default:
                    break;
            }
        }
        // Only the value 1 shows the briefing, a title and an objectives line starting at 35% of
        // screen width and 76.5% of screen height.
        if ( GameState2.game.missionPanel.visible == 1 ) {
            font.setColor( 0.9f, 0.6f, 0.6f , 1.0f );
            mediumFont.setColor( 0.9f, 0.6f, 0.6f , 1.0f );
            hudX = GameScreen2.screenWidth * 0.35f;
            hudY = GameScreen2.screenHeight * 0.765f;
            // The objectives line is drawn one missionLineHeight below the title, which is 1.4
            // times the large font size.
            float missionLineHeight = GameScreen2.largeFontSize * 1.4f;
            String missionText;
            // missionIndex values 0 to 16 choose fixed title and objective texts; any other value
            // falls to the default, which shows the raw index in the title.
            switch (GameState2.game.missionIndex) {
                case 0:
                    mediumFont.draw( canvas, "Mission 1: Kaneohe", hudX, hudY );
                    mediumFont.draw( canvas, "Objectives: 3 Miners, 2 Fuel Containers", hudX, hudY - missionLineHeight );
                    break;
                case 1:
                    mediumFont.draw( canvas, "Mission 2: Waikuku", hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  3 Miners, 3 Bogies, 2 Fuel Containers", hudX, hudY - missionLineHeight );
                    break;
                case 2:
                    missionText = "Mission 3: Porirua";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  3 Miners, 3 Bogies, 2 Fuel Containers", hudX, hudY - missionLineHeight );
                    break;
                case 3:
                    missionText = "Mission 4: Arcadia";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners", hudX, hudY - missionLineHeight );
                    break;
                case 4:
                    missionText = "Mission 5: Ngawi";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners", hudX, hudY - missionLineHeight );
                    break;
                case 5:
                    missionText = "Mission 6: Napier";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners", hudX, hudY - missionLineHeight );
                    break;
                case 6:
                    missionText = "Mission 7: Kailua";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
                case 7:
                    missionText = "Mission 8: Makaha";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
                case 8:
                    missionText = "Mission 9: Kaikoura";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
                case 9:
                    missionText = "Mission 10: Ko Olina";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
                case 10:
                    missionText = "Mission 11: Tauranga";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
                case 11:
                    missionText = "Mission 12: Katikati";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
                case 12:
                    missionText = "Mission 13: Katikati";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
                case 13:
                    missionText = "Mission 14: Katikati";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
                case 14:
                    missionText = "Mission 15: Katikati";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
                case 15:
                    missionText = "Mission 16: Katikati";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
                case 16:
                    missionText = "Mission 17: Katikati";
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
                default:
                    // For example, a missionIndex of 20 draws "Default Mission 20".
                    missionText = "Default Mission " + GameState2.game.missionIndex;
                    mediumFont.draw( canvas, missionText, hudX, hudY );
                    mediumFont.draw( canvas, "Objectives:  5 miners",hudX, hudY - missionLineHeight );
                    break;
            }
        }
        GameState2.getScreenWidth();
        GameState2.getScreenHeight();
        // each message waits out its delay ticks, then shows for its duration ticks
        for ( int mx = 0; mx < GameState2.game.messageCount; ++mx ) {
            // Counting one tick per drawHud call: with a delay of 3 and a duration of 2, the
            // message is hidden for the first three calls, drawn on the fourth and fifth, and
            // hidden after that. The loop assumes that every message array has at least
            // messageCount entries.
            if ( GameState2.game.messageTicks[mx] > 0 ) {
                GameState2.game.messageTicks[mx] -= 1;
            } else if ( GameState2.game.messageDurations[mx] > 0 ) {
                GameState2.game.messageDurations[mx] -= 1;
                // Each message has its own screen position and RGB color, taken from parallel
                // arrays that share the index mx.
                float messageX = GameState2.game.messagePositions[mx].x;
                float messageY = GameState2.game.messagePositions[mx].y;
                font.setColor( GameState2.game.messageColors[mx].x, GameState2.game.messageColors[mx].y, GameState2.game.messageColors[mx].z, 1.0f );
                String messageText;
                // messageTypes from 0 to 20 choose the text to show.
                switch ( GameState2.game.messageTypes[mx] ) {
                    case 0:
                        messageText = ("Missed Objects Reduce Power");
                        break;
                    case 1:
                        messageText = ("Goal: Destroy 50 Targets");
                        break;
                    case 2:
                        messageText = ("Gonner");
                        break;
                    case 3:
                        messageText = ("Player Ship Destroyed");
                        break;
                    case 4:
                        messageText = ("Slide over the sky to move sideways");
                        break;
                    case 5:
                        messageText = ("Use Fire Button to Launch Missiles");
                        break;
                    case 6:
                        messageText = "Oops";
                        break;
                    case 7:
                        messageText = "Missed";
                        break;
                    case 8:
                        messageText = "Training Goal Incomplete";
                        break;
                    case 9:
                        messageText = "Success!";
                        break;
                    case 10:
                        messageText = "That One Got By";
                        break;
                    case 11:
                        messageText = "Target Practice Rapid Fire ";
                        break;
                    case 12:
                        messageText = "Goal: Destroy all targets";
                        break;
                    case 13:
                        messageText = "Goal: 100 Hits in 30 seconds";
                        break;
                    case 14:
                        messageText = "Slide left or right to turn";
                        break;
                    case 15:
                        messageText = "Move slider to adjust speed";
                        break;
                    case 16:
                        messageText = "Press To Beam Up Miners";
                        break;
                    case 17:
                        messageText = "Press To Fire Weapon";
                        break;
                    case 18:
                        messageText = "Miner ready for pickup";
                        break;
                    case 19:
                        messageText = "Low Fuel";
                        break;
                    case 20:
                        messageText = "Out Of Fuel";
                        break;
                    default:
                        // An unknown type skips drawing, but its duration was already decremented
                        // above, so it still runs out on schedule.
                        continue;
                }
                font.draw( canvas, messageText, messageX, messageY );
            }
        }
        // End-of-mission banner at 40% of screen width and 10% of screen height, in slightly
        // transparent text (alpha 0.9); missionState 2, 3 and 4 choose the text, and any other
        // state shows no banner.
        font.setColor( 1.0f, 0.8f, 0.7f , 0.9f );
        hudX = GameScreen2.screenWidth * 0.4f;
        hudY = GameScreen2.screenHeight * 0.1f;
        if ( GameState2.game.missionState == 2 ) {
            font.draw( canvas, "GAME OVER", hudX, hudY );
        } else if ( GameState2.game.missionState == 3 ) {
            font.draw( canvas, "MISSION COMPLETE!", hudX, hudY );
        } else if ( GameState2.game.missionState == 4 ) {
            font.draw( canvas, "MISSION INCOMPLETE", hudX, hudY );
        }
        // Each counter is drawn at a position stored in game state, rather than at a position
        // worked out here.
        font.setColor( 1.0f, 0.85f, 0.65f , 1.0f );
        hudX = GameState2.game.remainingPos.x;
        hudY = GameState2.game.remainingPos.y;
        // What remains of the quota is clamped at zero so that overshooting never shows a negative
        // number; for example a quota of 5 with 7 hits gives -2, which is shown as 0.
        int displayValue = GameState2.game.quota - GameState2.game.hits;
        if ( displayValue < 0 ) {
            displayValue = 0;
        }
        font.draw( canvas, "" + displayValue, hudX, hudY );
        hudX = GameState2.game.targetsPos.x;
        hudY = GameState2.game.targetsPos.y;
        // Targets left, clamped at zero in the same way.
        displayValue = GameState2.game.targetTotal - GameState2.game.targetsHit;
        if ( displayValue < 0 ) {
            displayValue = 0;
        }
        font.draw( canvas, "" + displayValue, hudX, hudY );
        hudX = GameState2.game.missilesPos.x;
        hudY = GameState2.game.missilesPos.y;
        // Missiles left, clamped at zero in the same way.
        displayValue = GameState2.game.missileQuota - GameState2.game.missilesFired;
        if ( displayValue < 0 ) {
            displayValue = 0;
        }
        font.draw( canvas, "" + displayValue, hudX, hudY );
        hudX = GameState2.game.livesPos.x;
        hudY = GameState2.game.livesPos.y;
        // Lives left, clamped at zero in the same way.
        displayValue = GameState2.game.lifeMax - GameState2.game.lifeUsed;
        if ( displayValue < 0 ) {
            displayValue = 0;
        }
        font.draw( canvas, "" + displayValue, hudX, hudY );
        hudX = GameState2.game.pickupsPos.x;
        hudY = GameState2.game.pickupsPos.y;
        // The pickup count is drawn as stored, with no clamping.
        font.draw( canvas, "" + GameState2.game.pickupCount, hudX, hudY );

        mediumFont.setColor( 0.9f, 0.75f, 0.6f , 1.0f );
        // The fuel label takes its y from the header row height in game state, while the health
        // label has its own x and y.
        mediumFont.draw( canvas, "Fuel", GameState2.game.fuelX, GameState2.game.hudY );
        mediumFont.draw( canvas, "Health", GameState2.game.healthX, GameState2.game.healthY );
    }

}
