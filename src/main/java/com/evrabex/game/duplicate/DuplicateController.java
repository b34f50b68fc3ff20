package com.evrabex.game.duplicate;

import com.evrabex.data.duplicate.data.DuplicateData;
import com.evrabex.data.duplicate.data.PassData;

public class DuplicateController {

    public static DuplicateController getInstance() { return null; }

    public void changeDup(DuplicateData dup, PassData pass, byte dif) {}

}
