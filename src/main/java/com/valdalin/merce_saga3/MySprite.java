/*
 * Draws coloured, optionally textured quads and lines through the fixed-function OpenGL ES 1.0
 * API. Setters fill one current quad, made of corner positions centred on the origin, a texture
 * rectangle and an RGBA colour for each corner. drawSprite renders that quad at once as a triangle
 * strip. RequestSprite instead copies it into a queue of up to 300 entries, which
 * drawRequestSprite flushes as one GL_TRIANGLES batch. Every array handed to GL is converted to
 * 16.16 fixed point in a direct ByteBuffer taken from a 215-slot cache; batch and font IDs pick
 * their slot through least-recently-used tables keyed by data size.
 */
package com.valdalin.merce_saga3;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

class MySprite {

    /**
     * Capacity of the request queue; the batch arrays hold 6 vertices per entry, so 300 entries
     * need room for 1800 vertices.
     */
    private final int SPRITE_LIST_MAX = 300;
    /**
     * Current quad corners as x,y pairs in triangle-strip order: (-hw,-hh), (hw,-hh), (-hw,hh),
     * (hw,hh), so indexes 6 and 7 hold the half width and half height.
     */
    private float[] m_afVer = new float[8];
    /**
     * Line endpoints x0, y0, x1, y1 as stored by setLineData.
     */
    private float[] m_afVerLine = new float[4];
    /**
     * Texture corners in the same order as m_afVer, so indexes 6 and 7 hold the right and bottom
     * texture edges.
     */
    private float[] m_afTex = new float[8];
    /**
     * RGBA for each of the four corners, 4 floats each in the range 0 to 1.
     */
    private float[] m_afCol = new float[16];
    private SPRITE_LIST_DATA[] m_sSpriteList = new SPRITE_LIST_DATA[SPRITE_LIST_MAX];
    /**
     * Batch staging arrays filled by drawRequestSprite; each sprite takes 6 vertices, forming two
     * triangles.
     */
    public float[] m_afVertices = new float[2 * 6 * SPRITE_LIST_MAX];
    public float[] m_afColors = new float[4 * 6 * SPRITE_LIST_MAX];
    public float[] m_afTexCoords = new float[2 * 6 * SPRITE_LIST_MAX];
    /**
     * Direct buffers by slot: 0-2 drawSprite, 3-4 drawLine, 5-64 the font IDs 5, 25 and 45 plus up
     * to 19, 65-114 batch vertices, 115-164 batch colours, 165-214 batch texture coordinates; 165
     * plus the highest request ID 49 gives the last slot, 214.
     */
    private ByteBuffer[] byteBuffers = new ByteBuffer[215];
    /**
     * Fifty entries that map a data size to a slot offset for the batch buffers; an entry is
     * reused least recently used.
     */
    private List m_alRequestList = new ArrayList();
    /**
     * Twenty entries of the same kind for the font buffer IDs.
     */
    private List m_alRequestFontList = new ArrayList();
    private int m_nSpriteNum;
    private float m_fTransX;
    private float m_fTransY;
    private float m_fOffsX;
    private float m_fOffsY;
    private float m_fViewX;
    private float m_fViewY;
    private float m_fRot;
    private float m_fSclX;
    private float m_fSclY;
    private float m_fMainSclX;
    private float m_fMainSclY;
    private boolean m_bTex;
    private boolean m_bTexEna;
    private boolean m_bFboSetFlag;

    /**
     * One queued sprite; m_fTexW and m_fTexH hold the right and bottom texture edges, not sizes.
     */
    class SPRITE_LIST_DATA{

        float	m_fX,m_fY;
        float	m_fW,m_fH;
        float	m_fTexX,m_fTexY;
        float	m_fTexW,m_fTexH;
        float[] m_fColor = new float[4];

        public void initData(){
            m_fX = 0.0f;
            m_fY = 0.0f;
            m_fW = 0.0f;
            m_fH = 0.0f;
            m_fTexX = 0.0f;
            m_fTexY = 0.0f;
            m_fTexW = 0.0f;
            m_fTexH = 0.0f;
            m_fColor[0] = 0.0f;
            m_fColor[1] = 0.0f;
            m_fColor[2] = 0.0f;
            m_fColor[3] = 0.0f;
        }
    };
    /**
     * Slot-table entry: id is its fixed offset, num is the byte size it last served (-1 for none),
     * and time is its last use from System.nanoTime.
     */
    class ByteBufferRequestInfo{
        int id;
        int num;
        long time;
    }

    public MySprite(){

        initializeData();
    }

    /**
     * Resets the geometry, the colour (to opaque white), the transform and the flags, empties the
     * queue and rebuilds both slot tables; the main scale is left unchanged.
     */
    public void initializeData(){

        for(int i=0; i<4; i++){
            m_afVer[(i<<1)+0] = 0;
            m_afVer[(i<<1)+1] = 0;
            m_afVerLine[i] = 0;
            m_afTex[(i<<1)+0] = 0;
            m_afTex[(i<<1)+1] = 0;
            m_afCol[(i<<2)+0] = 0;
            m_afCol[(i<<2)+1] = 0;
            m_afCol[(i<<2)+2] = 0;
            m_afCol[(i<<2)+3] = 0;

        }
        m_nSpriteNum = 0;
        for(int i=0; i<SPRITE_LIST_MAX; i++){
            m_sSpriteList[i] = new SPRITE_LIST_DATA();
            m_sSpriteList[i].m_fX = 0;
        }
        setColorData(255, 255, 255, 255);
        m_fTransX = m_fTransY = m_fRot = m_fOffsX = m_fOffsY = m_fViewX = m_fViewY = 0;
        m_fSclX = m_fSclY = 1;
        m_bTex = m_bTexEna = false;
        m_bFboSetFlag = false;
        // Table entries start with num -1, so no real size matches until a slot is claimed.
        for( int i=0; i<50; i++ ){
            ByteBufferRequestInfo newValue = new ByteBufferRequestInfo();
            newValue.id = i;
            newValue.num = -1;
            newValue.time = System.nanoTime();
            m_alRequestList.add(newValue);
        }
        for( int i=0; i<20; i++ ){
            ByteBufferRequestInfo newValue = new ByteBufferRequestInfo();
            newValue.id = i;
            newValue.num = -1;
            newValue.time = System.nanoTime();
            m_alRequestFontList.add(newValue);
        }

    }
    public void setEnableClientState( boolean bTex ){

        m_bTex = bTex;
    }

    public void setGroundOffset( float fX, float fY ){

        m_fOffsX = fX;
        m_fOffsY = fY;
    }

    public void setViewOffset( float fX, float fY ){

        m_fViewX = fX;
        m_fViewY = fY;
    }

    /**
     * Stores the position already shifted by the ground offset, so setGroundOffset must be called
     * first to affect it.
     */
    public void setSpritePos( float fX, float fY ){

        m_fTransX = m_fOffsX + fX;
        m_fTransY = m_fOffsY + fY;
    }

    /**
     * Scales the size by the main scale unless FBO mode is on, then centres the corners on the
     * origin; for example 64x32 at main scale 1 gives corners at ±32, ±16. The main scale starts
     * at zero, so outside FBO mode setMainScale must be called before this.
     */
    public void setSpriteSize( int iWidth, int iHeight ){

        float fWidth = (float)iWidth;
        float fHeight = (float)iHeight;

        if (!m_bFboSetFlag) {
            fWidth = fWidth * m_fMainSclX;
            fHeight = fHeight * m_fMainSclY;
        }

        float half_fWidth = fWidth * 0.5f;
        float half_fHeight = fHeight * 0.5f;

        // Only the last corner is compared, since it holds the half size, so an unchanged size
        // skips the rewrite.
        if( m_afVer[6] != half_fWidth
                || m_afVer[7] != half_fHeight ){

            m_afVer[0] = -half_fWidth;
            m_afVer[1] = -half_fHeight;
            m_afVer[2] = fWidth - half_fWidth;
            m_afVer[3] = m_afVer[1];

            m_afVer[4] = m_afVer[0];
            m_afVer[5] = fHeight - half_fHeight;
            m_afVer[6] = m_afVer[2];
            m_afVer[7] = m_afVer[5];

        }
    }

    /**
     * Stores the second endpoint as origin plus extent; for example (10,20,5,0) gives a line from
     * (10,20) to (15,20).
     */
    public void setLineData( float fX, float fY, float fW, float fH ){

        m_afVerLine[0] = fX;
        m_afVerLine[1] = fY;

        m_afVerLine[2] = fW + fX;
        m_afVerLine[3] = fH + fY;
    }

    public void setRotation(float fRot ){

        m_fRot = fRot;
    }

    public float getRotation(){
        return m_fRot;
    }

    public void setScale( float fSclX, float fSclY ){

        m_fSclX = fSclX;
        m_fSclY = fSclY;
    }

    public void setMainScale( float fSclX, float fSclY ){
        m_fMainSclX = fSclX;
        m_fMainSclY = fSclY;
    }

    /**
     * Writes the texture rectangle per corner in strip order; the right and bottom edges become
     * fX+fW and fY+fH.
     */
    public void setTexCoordData( float fX, float fY, float fW, float fH ){

        m_afTex[0] = fX;
        m_afTex[1] = fY;

        m_afTex[2] = fW + fX;
        m_afTex[3] = m_afTex[1];

        m_afTex[4] = m_afTex[0];
        m_afTex[5] = fH + fY;

        m_afTex[6] = m_afTex[2];
        m_afTex[7] = m_afTex[5];
    }

    /**
     * Converts 0-255 channels to 0..1 by dividing by 255 and applies them to all four corners; 128
     * becomes about 0.502.
     */
    public void setColorData( int nR, int nG, int nB, int nA ){

        float fR = (float)nR / 255.0f;
        float fG = (float)nG / 255.0f;
        float fB = (float)nB / 255.0f;
        float fA = (float)nA / 255.0f;

        for(int i=0; i<4; i++){
            m_afCol[(i<<2)+0] = fR;
            m_afCol[(i<<2)+1] = fG;
            m_afCol[(i<<2)+2] = fB;
            m_afCol[(i<<2)+3] = fA;

        }
    }

    /**
     * Sets one corner only; VerPos must be 0 to 3, matching the m_afVer corner order, or the array
     * index falls out of range.
     */
    public void setColorData( int VerPos, int nR, int nG, int nB, int nA ){

        m_afCol[(VerPos<<2)+0] = (float)nR / 255.0f;
        m_afCol[(VerPos<<2)+1] = (float)nG / 255.0f;
        m_afCol[(VerPos<<2)+2] = (float)nB / 255.0f;
        m_afCol[(VerPos<<2)+3] = (float)nA / 255.0f;
    }

    /**
     * Leaves each corner's alpha unchanged.
     */
    public void setColorData( int nR, int nG, int nB ){

        float fR = (float)nR / 255.0f;
        float fG = (float)nG / 255.0f;
        float fB = (float)nB / 255.0f;

        for(int i=0; i<4; i++){
            m_afCol[(i<<2)+0] = fR;
            m_afCol[(i<<2)+1] = fG;
            m_afCol[(i<<2)+2] = fB;
        }
    }

    public void setColorAlpha( int nAlpha ){

        float fA = (float)nAlpha / 255.0f;

        for(int i=0; i<4; i++){
            m_afCol[(i<<2)+3] = fA;
        }
    }

    /**
     * Reports corner 0 only, truncating toward zero; does nothing if ColData has fewer than 4
     * elements.
     */
    public void getColorData( int[] ColData ){

        if(ColData.length >= 4){
            ColData[0] = (int)(m_afCol[0] * 255.0f);
            ColData[1] = (int)(m_afCol[1] * 255.0f);
            ColData[2] = (int)(m_afCol[2] * 255.0f);
            ColData[3] = (int)(m_afCol[3] * 255.0f);
        }
    }

    /**
     * Calls glEnable or glDisable for GL_TEXTURE_2D only when the request differs from the last
     * value recorded here, which starts as false.
     */
    public void setChangeTexEnable( GL10 gl, boolean bTexEna ){

        if( gl == null ){

            return;
        }
        if( bTexEna != m_bTexEna ){

            m_bTexEna = bTexEna;

            if( bTexEna ){

                gl.glEnable(GL10.GL_TEXTURE_2D);

            }
            else {

                gl.glDisable(GL10.GL_TEXTURE_2D);
            }

        }
    }

    public void setChangeFboSetEnable( boolean flag ){ m_bFboSetFlag = flag; }
    public boolean getChangeFboSetEnable(){ return m_bFboSetFlag; }

    public void drawSprite( GL10 gl ){

        if( gl == null ){

            return;
        }

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        // At a rotation of exactly 180 degrees the y translation moves by -0.5, scaled by the main
        // scale outside FBO mode.
        float add = 0;
        if( m_fRot == 180 ){
            add = -0.5f;
        }

        // Adding the half size puts corner (-hw,-hh) at the position. For example, position
        // (10,20), size 64x32 and scale 1 translate to (42,36), so the quad spans x 10..74 and y
        // 20..52. Outside FBO mode the position is also multiplied by the main scale and shifted
        // by the view offset.
        if( m_bFboSetFlag )
            gl.glTranslatef(m_fTransX+m_afVer[6], m_fTransY+m_afVer[7]+add, 0);
        else{
            gl.glTranslatef(m_fViewX+m_fTransX*m_fMainSclX+m_afVer[6], m_fViewY+(m_fTransY+add)*m_fMainSclY+m_afVer[7], 0);
        }

        // Rotation and scale are applied after the translation, so both act about the quad's
        // centre.
        if(m_fRot != 0){

            gl.glRotatef(m_fRot,0,0,1);
        }
        if( m_fSclX != 1.0f || m_fSclY != 1.0f ){

            gl.glScalef( m_fSclX, m_fSclY, 1.0f );
        }

        // Slots 0, 1 and 2 are rewritten on each call; GL reads them at glDrawArrays below, before
        // the next call overwrites them.
        gl.glVertexPointer(2, GL10.GL_FIXED, 0, getIntBuffer(m_afVer, 0));
        gl.glColorPointer(4, GL10.GL_FIXED, 0, getIntBuffer(m_afCol, 1));
        // Without a texture, GL_TEXTURE_COORD_ARRAY stays enabled but GL_TEXTURE_2D is turned off.
        if( m_bTex ){
            setChangeTexEnable(gl, true);
            gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, getIntBuffer(m_afTex, 2));
        }
        else{
            setChangeTexEnable(gl, false);
        }
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        return;
    }

    /**
     * Draws one line in absolute coordinates, rotated about the origin by the current rotation,
     * with texturing off; its two ends take the colours of corners 0 and 1.
     */
    public void drawLine( GL10 gl ){

        if( gl == null ){
            return;
        }
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glTranslatef(0, 0, 0);

        gl.glRotatef(m_fRot,0,0,1);

        gl.glVertexPointer(2, GL10.GL_FIXED, 0, getIntBuffer(m_afVerLine, 3));
        gl.glColorPointer(4, GL10.GL_FIXED, 0, getIntBuffer(m_afCol, 4));
        setChangeTexEnable(gl, false);
        gl.glDrawArrays(GL10.GL_LINES, 0, 2);

        return;
    }

    /**
     * Snapshots the current quad into the queue and drops requests beyond 300. The position is
     * m_fTransX/Y, which has the ground offset applied but not the view offset or main scale,
     * while the size already includes the main scale.
     */
    public void RequestSprite( GL10 gl ){

        if( m_nSpriteNum >= SPRITE_LIST_MAX ){ return; }
        SPRITE_LIST_DATA Request = m_sSpriteList[m_nSpriteNum];

        Request.m_fX = m_fTransX;
        Request.m_fY = m_fTransY;
        // Twice the half size gives the full width; only corner 0's colour is kept.
        Request.m_fW = m_afVer[6] * 2.0f;
        Request.m_fH = m_afVer[7] * 2.0f;
        Request.m_fTexX = m_afTex[0];
        Request.m_fTexY = m_afTex[1];
        Request.m_fTexW = m_afTex[6];
        Request.m_fTexH = m_afTex[7];
        Request.m_fColor[0] = m_afCol[0];
        Request.m_fColor[1] = m_afCol[1];
        Request.m_fColor[2] = m_afCol[2];
        Request.m_fColor[3] = m_afCol[3];

        m_nSpriteNum++;
    }

    /**
     * Expands each queued sprite into the triangles (x,y),(x+w,y),(x,y+h) and
     * (x+w,y),(x+w,y+h),(x,y+h). It draws them with an identity modelview and texturing on, then
     * empties the queue; a null gl empties it without drawing.
     */
    public void drawRequestSprite( GL10 gl ){

        if( m_nSpriteNum <= 0 )return;
        if( gl == null ){

            m_nSpriteNum = 0;
            return;
        }

        int vertexIndex = 0;
        int colorIndex = 0;
        int texCoordIndex = 0;

        for( int i=0; i<m_nSpriteNum; i++ ){

            SPRITE_LIST_DATA Tmp = m_sSpriteList[i];
            m_afVertices[vertexIndex++] = Tmp.m_fX;			m_afVertices[vertexIndex++] = Tmp.m_fY;
            m_afVertices[vertexIndex++] = Tmp.m_fX + Tmp.m_fW;	m_afVertices[vertexIndex++] = Tmp.m_fY;
            m_afVertices[vertexIndex++] = Tmp.m_fX;			m_afVertices[vertexIndex++] = Tmp.m_fY + Tmp.m_fH;
            m_afVertices[vertexIndex++] = Tmp.m_fX + Tmp.m_fW;	m_afVertices[vertexIndex++] = Tmp.m_fY;
            m_afVertices[vertexIndex++] = Tmp.m_fX + Tmp.m_fW;	m_afVertices[vertexIndex++] = Tmp.m_fY + Tmp.m_fH;
            m_afVertices[vertexIndex++] = Tmp.m_fX;			m_afVertices[vertexIndex++] = Tmp.m_fY + Tmp.m_fH;

            // All six vertices share the sprite's single colour.
            for( int j=0; j<6; j++ ){

                m_afColors[colorIndex++] = Tmp.m_fColor[0];
                m_afColors[colorIndex++] = Tmp.m_fColor[1];
                m_afColors[colorIndex++] = Tmp.m_fColor[2];
                m_afColors[colorIndex++] = Tmp.m_fColor[3];
            }
            m_afTexCoords[texCoordIndex++] = Tmp.m_fTexX;		m_afTexCoords[texCoordIndex++] = Tmp.m_fTexY;
            m_afTexCoords[texCoordIndex++] = Tmp.m_fTexW;		m_afTexCoords[texCoordIndex++] = Tmp.m_fTexY;
            m_afTexCoords[texCoordIndex++] = Tmp.m_fTexX;		m_afTexCoords[texCoordIndex++] = Tmp.m_fTexH;
            m_afTexCoords[texCoordIndex++] = Tmp.m_fTexW;		m_afTexCoords[texCoordIndex++] = Tmp.m_fTexY;
            m_afTexCoords[texCoordIndex++] = Tmp.m_fTexW;		m_afTexCoords[texCoordIndex++] = Tmp.m_fTexH;
            m_afTexCoords[texCoordIndex++] = Tmp.m_fTexX;		m_afTexCoords[texCoordIndex++] = Tmp.m_fTexH;
        }
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        // Only the filled prefix is converted; for 3 sprites that is 36 vertex, 72 colour and 36
        // texture floats.
        gl.glVertexPointer(2, GL10.GL_FIXED, 0, getIntBuffer(m_afVertices, vertexIndex, 65));
        gl.glColorPointer(4, GL10.GL_FIXED, 0, getIntBuffer(m_afColors, colorIndex, 115));
        gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, getIntBuffer( m_afTexCoords, texCoordIndex, 165));

        setChangeTexEnable(gl, true);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6*m_nSpriteNum);
        m_nSpriteNum = 0;
    }

    public FloatBuffer getFloatBuffer(float[] array, int ID0){

        return getFloatBuffer( array, array.length, ID0 );
    }

    /**
     * Uses the same slot lookup as getIntBuffer, without the font IDs, but stores the floats as
     * they are instead of as fixed point.
     */
    public FloatBuffer getFloatBuffer( float[] array, int array_length, int ID0 ){

        int ID = ID0;
        int array_size = array_length<<2;

        // batch buffer IDs take a slot offset from the request list
        if( ID == 65 || ID == 165 ){

            ID += getRequrstListID( array_size );
        }
        if( ID == 115 ){

            ID += getRequrstListID( array_size>>1 );
        }
        boolean create_buffer = false;

        if( byteBuffers[ID] == null ){

            create_buffer = true;
        }
        else {

            if( array_size != byteBuffers[ID].capacity() ){

                create_buffer = true;
            }
        }
        if( create_buffer ) {

            byteBuffers[ID] = ByteBuffer.allocateDirect(array_length<<2);
        }
        byteBuffers[ID].order(ByteOrder.nativeOrder());

        FloatBuffer ret = byteBuffers[ID].asFloatBuffer();
        for( int i=0; i< array_length; i++ ){

            ret.put(i,array[i]);
        }
        ((Buffer) ret).position(0);

        return ret;
    }

    public IntBuffer getIntBuffer(float[] array, int ID0){

        return getIntBuffer( array, array.length, ID0 );
    }

    // array	データ配列
    // array_length 配列のデータ数
    // ID0		バッファIDの元となる値
    public IntBuffer getIntBuffer(float[] array, int array_length, int ID0){

        int ID = ID0;
        // Byte size at 4 bytes per value, which also serves as the table key.
        int array_size = array_length<<2;

        // batch buffer IDs take a slot offset from the request list
        if( ID == 65 || ID == 165 ){

            ID += getRequrstListID( array_size );
        }
        // Colours have 4 components against 2, so halving the colour byte size gives the same key
        // as the matching vertex data. For example, 3 sprites give 144 bytes of vertices and 288
        // of colours, both keyed 144, so all three batch arrays share offset k in slots 65+k,
        // 115+k and 165+k.
        if( ID == 115 ){

            ID += getRequrstListID( array_size>>1 );
        }

        // font buffer IDs take a slot offset from the font request list
        if( ID == 5 || ID == 45 ){

            ID += getRequrstFontListID( array_size );
        }
        // The same halving applies to font ID 25 as to 115.
        if( ID == 25 ){

            ID += getRequrstFontListID( array_size>>1 );
        }

        boolean create_buffer_is_null = false;
        boolean create_buffer_non_size = false;
        // A cached buffer is kept only if its capacity equals the needed byte size; any other size
        // replaces it. The returned view shares its buffer with the slot, so the next call for the
        // same slot overwrites its contents.
        if( byteBuffers[ID] == null ){

            create_buffer_is_null = true;
        }
        else {

            if( array_size != byteBuffers[ID].capacity() ){

                create_buffer_non_size = true;
            }
        }
        if( create_buffer_is_null || create_buffer_non_size ) {

            byteBuffers[ID] = ByteBuffer.allocateDirect(array_length<<2);
        }
        // The byte order must be set before asIntBuffer, because the view takes the order the
        // buffer has at that moment.
        byteBuffers[ID].order(ByteOrder.nativeOrder());

        IntBuffer ret = byteBuffers[ID].asIntBuffer();
        for( int i=0; i< array_length; i++ ){

            // Converts to 16.16 fixed point for GL_FIXED; 1.5 becomes 98304 and -0.5 becomes
            // -32768, with any remaining fraction truncated toward zero.
            ret.put(i,(int)(65536.0f*array[i]));
        }
        ((Buffer) ret).position(0);

        return ret;
    }

    // ID取得
    // MAX 50のアクセス用ID管理
    // 一致するサイズが無い場合は最も長く使われていないエントリを再利用する
    public int getRequrstListID( int num ){

        // A matching size refreshes that entry's time and returns its id.
        for( int j=0; j<20; j++ ){

            ByteBufferRequestInfo getValue = (ByteBufferRequestInfo)m_alRequestList.get(j);
            if( getValue.num == num ){

                getValue.time = System.nanoTime();
                return getValue.id;
            }
        }

        // Otherwise the entry with the oldest time is claimed for the new size, replacing whatever
        // size it served before.
        long interval = System.nanoTime();
        ByteBufferRequestInfo renewValue = null;
        for( int j=0; j<50; j++ ){

            ByteBufferRequestInfo getValue = (ByteBufferRequestInfo)m_alRequestList.get(j);
            if( interval > getValue.time ){

                interval = getValue.time;
                renewValue = getValue;
            }
        }
        renewValue.num = num;
        renewValue.time = System.nanoTime();
        return renewValue.id;
    }

    /**
     * Runs the same lookup over the 20 font entries, giving offsets 0 to 19.
     */
    public int getRequrstFontListID( int num ){

        for( int j=0; j<20; j++ ){

            ByteBufferRequestInfo getValue = (ByteBufferRequestInfo)m_alRequestFontList.get(j);
            if( getValue.num == num ){

                getValue.time = System.nanoTime();
                return getValue.id;
            }
        }

        long interval = System.nanoTime();
        ByteBufferRequestInfo renewValue = null;
        for( int j=0; j<20; j++ ){

            ByteBufferRequestInfo getValue = (ByteBufferRequestInfo)m_alRequestFontList.get(j);
            if( interval > getValue.time ){

                interval = getValue.time;
                renewValue = getValue;
            }
        }
        renewValue.num = num;
        renewValue.time = System.nanoTime();
        return renewValue.id;
    }

    public float GetSclX(){ return m_fSclX; }
    public float GetSclY(){ return m_fSclY; }
    /**
     * Full size, including the main scale when the size was set outside FBO mode.
     */
    public float GetSizeX(){ return m_afVer[6]*2.0f; };
    public float GetSizeY(){ return m_afVer[7]*2.0f; };
    public float GetTransX(){ return m_fTransX; }
    public float GetTransY(){ return m_fTransY; }
    public int GetSpriteNum(){ return m_nSpriteNum;}
};
