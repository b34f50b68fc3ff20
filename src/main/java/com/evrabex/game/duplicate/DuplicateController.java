package com.evrabex.game.duplicate;

import com.evrabex.data.duplicate.data.DuplicateData;
import com.evrabex.data.duplicate.data.PassData;
import com.evrabex.window.Activity;

public class DuplicateController {

    public static DuplicateController getInstance() { return null; }

    /** Enters the duplicate room and shows its selection over current (the square's black temple and castle). */
    public void enter(Activity current) {}

    public void changeDup(DuplicateData dup, PassData pass, byte dif) {}

}
